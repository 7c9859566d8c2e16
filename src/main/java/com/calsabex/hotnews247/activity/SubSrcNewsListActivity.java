/*
 * Shows the news of one subscribed source as tabbed pages. The source arrives serialized in the
 * launching intent. When it has categories, a pager adapter built from it backs the view pager,
 * and the tab strip follows that pager. A background colour containing # tints the header and
 * tabs, and the logo is loaded into the top bar or else hidden. The back button, the logo and the
 * system back key all close the screen, with an exit animation on the tab strip when the intent
 * asked for one.
 */
package com.calsabex.hotnews247.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.calsabex.hotnews247.AppGl;
import com.calsabex.hotnews247.BaseFragmentActivity;
import com.calsabex.hotnews247.R;
import com.calsabex.hotnews247.adapter.SubChannelPagerAdapter;
import com.calsabex.hotnews247.anim.ExitAnimator;
import com.calsabex.hotnews247.bean.SubSrc;
import com.calsabex.hotnews247.image.ImageLoaderUtils;
import com.calsabex.hotnews247.util.AnalyticsTracker;

import lib.material.progress.ProgressView;
import lib.smarttablayout.SmartTabLayout;

/**
 * 订阅新闻列表
 *
 */
public class SubSrcNewsListActivity extends BaseFragmentActivity implements View.OnClickListener {

    private RelativeLayout headerLayout;
    private ImageView backButton;
    private ImageView logoView;
    private SmartTabLayout tabLayout;
    private ViewPager viewPager;
    private ProgressView progressView;

    private SubSrc subSrc;
    private SubChannelPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subsrclist);
        AppGl.getInstance().addActivity(this);
        AnalyticsTracker.sendScreenView();

        // The source is null when the extra is missing, and setupContent then skips both the pager
        // and the styling.
        subSrc = (SubSrc) getIntent().getSerializableExtra("subSrc");
        animated = getIntent().getBooleanExtra("isAnimation", false);

        // initViews must run first, since setupContent and setListeners use the views it finds.
        initViews();
        setupContent();
        setListeners();
    }

    private void initViews() {
        headerLayout = (RelativeLayout) findViewById(R.id.header_layout);
        logoView = (ImageView) findViewById(R.id.top_logo);
        backButton = (ImageView) findViewById(R.id.back_button);
        tabLayout = (SmartTabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.content_pager);
        progressView = (ProgressView) findViewById(R.id.loading_view);
    }

    private void setupContent() {
        if (subSrc != null) {
            // An empty or missing category list leaves the pager without an adapter.
            if (subSrc.getCategories() != null && subSrc.getCategories().size() > 0) {
                setupViewPager(subSrc);
            }
        }
        if (subSrc != null) {
            applyStyle(subSrc);
        }
    }

    private void setListeners() {
        backButton.setOnClickListener(this);
        logoView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both ids share one branch, so the logo works as a second back button.
        switch (view.getId()) {
            case R.id.back_button:
            case R.id.top_logo:
                onBackPressed();
                break;
        }
    }

    private void setupViewPager(SubSrc subSrc) {
        pagerAdapter = new SubChannelPagerAdapter(getSupportFragmentManager(), subSrc);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
    }

    private void applyStyle(SubSrc subSrc) {
        if (hasBackground()) {
            headerLayout.setBackgroundColor(Color.parseColor(subSrc.getBg()));
            tabLayout.setBackgroundColor(Color.parseColor(subSrc.getBg()));
        }

        if (!TextUtils.isEmpty(subSrc.getLogo())) {
            ImageLoaderUtils.displayImage(subSrc.getLogo(), logoView);
        } else {
            logoView.setVisibility(View.GONE);
        }
    }

    /**
     * Set once from the isAnimation extra, and false when that extra is absent.
     */
    private boolean animated;

    @Override
    public void onBackPressed() {
        if (animated) {
            ExitAnimator.animateExit(tabLayout, new NoAnimFinishCallback(this));
        } else {
            finish();
        }
    }

    /**
     * A colour counts only if the string is non-empty and contains #, e.g. "#ff3300" passes and
     * "red" does not.
     */
    private boolean hasBackground() {
        return subSrc != null && !TextUtils.isEmpty(subSrc.getBg()) && subSrc.getBg().contains("#");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume, including the first start, slides the tab strip down from 100 pixels above
        // into place over 500 ms.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(tabLayout, "translationY", -100, 0)
        );
        animatorSet.setDuration(500)
                .start();
    }
}
