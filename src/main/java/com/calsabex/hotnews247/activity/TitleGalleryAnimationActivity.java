/*
 * Full-screen gallery that pages through a list of image URLs passed in the intent. It starts at a
 * given position and shows an optional title and an index/total counter. createIntent builds that
 * intent from the application context. onCreate reads the extras and inflates one page view per
 * URL into views. It then hands the activity itself to the pager adapter and to the page-change
 * listener.
 */
package com.calsabex.hotnews247.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsabex.hotnews247.AppGl;
import com.calsabex.hotnews247.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class TitleGalleryAnimationActivity extends FragmentActivity implements View.OnClickListener {

    private ViewPager viewPager;
    TextView indexText;
    private TextView totalText;
    private TextView titleText;
    private ImageView backButton;
    private int position;
    DecimalFormat formatter;
    ArrayList<String> urls;
    private String topTitle = null;

    public static Intent createIntent(String title, final ArrayList<String> urls, int position) {
        Intent intent = new Intent(AppGl.getAppContext(), TitleGalleryAnimationActivity.class);
        intent.putExtra("toptitle", title);
        intent.putExtra("urls", urls);
        intent.putExtra("position", position);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photogallery_t_animation);
        AppGl.getInstance().addActivity(this);
        urls = getIntent().getStringArrayListExtra("urls");
        topTitle = getIntent().getStringExtra("toptitle");
        // Defaults to 0, the first image, when no position is given.
        position = getIntent().getIntExtra("position", 0);
        // The pattern 0.00 always gives two decimals, e.g. 1.5 becomes "1.50".
        formatter = new DecimalFormat("0.00");
        initViews();
        setupContent();
        setListeners();
    }

    private void initViews() {
        indexText = (TextView) findViewById(R.id.index_text);
        totalText = (TextView) findViewById(R.id.total_text);
        viewPager = (ViewPager) findViewById(R.id.image_viewpager);
        titleText = (TextView) findViewById(R.id.top_title);
        backButton = (ImageView) findViewById(R.id.back_button);
    }

    /**
     * Filled in setupContent with one inflated view per URL, so its size equals urls.size().
     */
    ArrayList<View> views = new ArrayList<>();

    private void setupContent() {

        // Requires the urls extra; each URL gets its own inflated page, in order.
        for (int i = 0; i < urls.size(); i++) {
            View image = LayoutInflater.from(this).inflate(R.layout.item_photogallery_animation, null);
            views.add(image);
        }

        if (!TextUtils.isEmpty(topTitle)) {
            titleText.setText(topTitle);
        }

        // The counter is one-based: position 0 shows 1, e.g. 1 of 5.
        indexText.setText((position + 1) + "");
        totalText.setText(String.valueOf(urls.size()));

        viewPager.setAdapter(new TitleGalleryPagerAdapter(this));
        // Set after the adapter, since the pager can only jump to a page its adapter provides.
        viewPager.setCurrentItem(position);
    }

    private void setListeners() {
        backButton.setOnClickListener(this);
        viewPager.addOnPageChangeListener(new PageNumberListener(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                finish();
                break;
        }
    }
}
