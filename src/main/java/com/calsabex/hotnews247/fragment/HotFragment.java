/*
 * Hosts the news home screen: a tab strip over a ViewPager of channels, plus menu, search,
 * channel-manager and refresh buttons. Channels come from the CategoryDao cache, or from the
 * network through ChannelCallback when the cache is empty. showChannels then builds the pager with
 * an extra first page. The page listener stores a broadcast action in AppGl for the page in view,
 * and the refresh button sends it. Two receivers, registered once and removed in onDestroy, switch
 * pages by title and spin the refresh icon.
 */
package com.calsabex.hotnews247.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calsabex.hotnews247.AppGl;
import com.calsabex.hotnews247.MainActivity;
import com.calsabex.hotnews247.NetworkFragment;
import com.calsabex.hotnews247.R;
import com.calsabex.hotnews247.activity.CategoryManagerActivity;
import com.calsabex.hotnews247.activity.CommonSearchActivity;
import com.calsabex.hotnews247.adapter.ChannelPagerAdapter;
import com.calsabex.hotnews247.bean.Channel;
import com.calsabex.hotnews247.config.ApiConfig;
import com.calsabex.hotnews247.storage.CategoryDao;
import com.calsabex.hotnews247.util.AnalyticsTracker;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import lib.material.progress.ProgressView;
import lib.smarttablayout.SmartTabLayout;

public class HotFragment extends NetworkFragment implements View.OnClickListener {

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the receivers, the DAO and the activity casts, which require the host to be a
        // MainActivity.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AnalyticsTracker.trackScreen("首页新闻浏览");
        // The view is built once and reused when the fragment's view is recreated. Binding,
        // loading and receiver registration therefore happen only on the first call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_hot, null);
            bindViews(rootView);
            loadData();
            bindListeners();
        }
        // A reused view may still sit in its old container. A view can have only one parent, so it
        // is detached before being returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void bindViews(View view) {
        menuButton = (ImageView) view.findViewById(R.id.main_menu_button);
        searchButton = (ImageView) view.findViewById(R.id.main_search_button);
        manageButton = (ImageView) view.findViewById(R.id.main_tab_more_btn);
        refreshButton = (LinearLayout) view.findViewById(R.id.main_refresh_button);
        refreshIcon = (ImageView) view.findViewById(R.id.main_refresh_icon);
        tabBar = (RelativeLayout) view.findViewById(R.id.main_tab_bar);
        tabStrip = (SmartTabLayout) view.findViewById(R.id.indicator);
        viewPager = (ViewPager) view.findViewById(R.id.pager);
        progressView = (ProgressView) view.findViewById(R.id.indeterminate_progress_small);
    }

    private void loadData() {
        // Registering inside the once-only branch of onCreateView pairs these calls with the
        // single unregister in onDestroy.
        registerTabReceiver();
        registerRefreshReceiver();
        channelCache = CategoryDao.getInstance(context);
        channels = channelCache.getCategories();
        if (channels != null && channels.size() > 0) {
            showChannels(channels);
        } else {
            // With an empty cache and no network, no pager adapter is set and no request is made.
            if (checkNetwork()) {
                fetchChannels();
            }
        }
        // Page 0 is in view first, so the hot-list action is stored up front. HotPageListener
        // replaces it on page changes.
        AppGl.getInstance().setChannel("com.calsabex.hotnews247.fragment.HotNewsListFragment.update");
    }

    private void bindListeners() {
        menuButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        manageButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        viewPager.addOnPageChangeListener(new HotPageListener(this));
    }

    void showChannels(List<Channel> channels) {
        // Every caller passes the channels field, so the insertion below changes that same list.
        // Pager positions then match the list indexes that HotPageListener reads.
        tabBar.setVisibility(View.VISIBLE);
        // the hot-topics tab always comes first
        channels.add(0, new Channel("热点", "热点", "", ""));
        // A new adapter is made on each call, and the tab strip is bound again to pick up its
        // titles.
        pagerAdapter = new ChannelPagerAdapter(((MainActivity) context).getSupportFragmentManager(), channels);
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_menu_button:
                ((MainActivity) context).getSideMenu().showMenu(true);
                break;
            // Sends whatever action AppGl holds for the page in view. For page 0, NewsListFragment
            // listens for it, scrolls its list to the top and refreshes.
            case R.id.main_refresh_button:
                Intent intent = new Intent();
                intent.setAction(AppGl.getInstance().getChannel());
                context.sendBroadcast(intent);
                break;
            case R.id.main_search_button:
                Intent searchIntent = new Intent(context, CommonSearchActivity.class);
                startActivity(searchIntent);
                break;
            case R.id.main_tab_more_btn:
                Intent manageIntent = new Intent(this.context, CategoryManagerActivity.class);
                // Request code 1 is matched in onActivityResult, which reloads the channels when
                // the manager reports a change.
                startActivityForResult(manageIntent, 1);
                break;
            default:
                break;
        }
    }

    /**
     * Only called when the cache is empty. ChannelCallback shows the progress view for the
     * request's duration and refills the cache.
     */
    private void fetchChannels() {
        OkHttpUtils.get()
                .addHeader("X-API-KEY", "YOUR_API_KEY")
                .url(ApiConfig.url("channel"))
                .build()
                .execute(new ChannelCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 1 with isChange true rebuilds the pager; any other result
        // leaves it.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                boolean isChange = data.getBooleanExtra("isChange", false);
                if (isChange) {
                    AnalyticsTracker.sendEvent("频道类别管理添加删除功能点击");
                    // The field follows the list shown: HotPageListener reads it by pager position.
                    channels = channelCache.getCategories();
                    showChannels(channels);
                    // The new adapter shows page 0 without onPageSelected, so its action is set here.
                    AppGl.getInstance().setChannel("com.calsabex.hotnews247.fragment.HotNewsListFragment.update");
                }
            }
        }
    }

    /**
     * Lets a broadcast with this action move the pager to the page whose title matches its ti
     * extra.
     */
    private void registerTabReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.calsabex.hotnews247.fragment.HotFragment.tab");
        intentFilter.setPriority(Integer.MAX_VALUE);
        context.registerReceiver(tabReceiver, intentFilter);
    }

    /**
     * NewsListFragment sends action.refresh whenever a refresh starts, which spins the refresh
     * icon here.
     */
    private void registerRefreshReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.refresh");
        intentFilter.setPriority(Integer.MAX_VALUE);
        context.registerReceiver(refreshReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(tabReceiver);
        getActivity().unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    private Context context;
    private ImageView menuButton;
    private ImageView searchButton;
    private ImageView manageButton;

    private LinearLayout refreshButton;
    /**
     * Package-private so RefreshSpinReceiver can animate it.
     */
    ImageView refreshIcon;

    private RelativeLayout tabBar;
    private SmartTabLayout tabStrip;
    /**
     * These fields are package-private so the callback, listener and receivers in this package can
     * reach them.
     */
    ViewPager viewPager;
    private View rootView;
    ChannelPagerAdapter pagerAdapter;
    /**
     * Backs the pager, including the inserted first entry once it has been shown.
     */
    ArrayList<Channel> channels;
    CategoryDao channelCache;
    ProgressView progressView;
    private BroadcastReceiver tabReceiver = new TabSwitchReceiver(this);
    private BroadcastReceiver refreshReceiver = new RefreshSpinReceiver(this);

}
