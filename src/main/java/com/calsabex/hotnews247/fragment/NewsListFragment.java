/*
 * Shows one channel's news as a pull-to-refresh list, with a billboard slider in a removable
 * header. A pull-down resets paging and asks for page 1 and the billboards. A pull-up asks for the
 * next page, numbered from the current list size. NewsPageCallback fills newsList and calls
 * updateAdapter, and BillboardCallback adds or drops the header. A receiver for one fixed action
 * scrolls the list to the top and refreshes it, and taps open the detail or web view.
 */
package com.calsabex.hotnews247.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.calsabex.hotnews247.NetworkFragment;
import com.calsabex.hotnews247.R;
import com.calsabex.hotnews247.activity.WebViewActivity;
import com.calsabex.hotnews247.adapter.NewsListAdapter;
import com.calsabex.hotnews247.bean.Billboard;
import com.calsabex.hotnews247.bean.News;
import com.calsabex.hotnews247.config.ApiConfig;
import com.calsabex.hotnews247.pullrefreshview.ListScrollCallback;
import com.calsabex.hotnews247.pullrefreshview.PullToRefreshListView;
import com.calsabex.hotnews247.storage.BrowseDao;
import com.calsabex.hotnews247.util.AnalyticsTracker;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import lib.daimajia.slider.Animations.DescriptionAnimation;
import lib.daimajia.slider.SliderLayout;
import lib.daimajia.slider.SliderTypes.BaseSliderView;
import lib.daimajia.slider.SliderTypes.TextSliderView;

public class NewsListFragment extends NetworkFragment implements ListScrollCallback, BaseSliderView.OnSliderClickListener {

    /**
     * Set in onAttach; used for views, the DAO, broadcasts and receiver registration.
     */
    Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * The pa value becomes the channel filter of every page request; a null or empty value sends
     * no filter.
     */
    public static NewsListFragment newInstance(String pa) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle args = new Bundle();
        args.putString("pa", pa);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_common, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Opened here and closed in onDestroy. NewsItemClickListener writes each opened news item
        // into it.
        historyStore = BrowseDao.getInstance(context);
        bindViews(view);
        bindListeners();
        // Each instance registers for the same fixed action. The hot page stores it in AppGl for
        // page 0, and the refresh button or news tab sends it.
        registerRefreshReceiver("com.calsabex.hotnews247.fragment.HotNewsListFragment.update");
    }

    private void bindViews(View view) {
        channelKey = getArguments().getString("pa");
        // Inflated once, but added to the list only when billboards arrive.
        headerView = LayoutInflater.from(context).inflate(R.layout.news_pager_header, null);
        sliderLayout = (SliderLayout) headerView.findViewById(R.id.slider);

        emptyView = (ImageView) view.findViewById(R.id.empty_view);
        refreshView = (PullToRefreshListView) view.findViewById(R.id.news_listview);

        refreshView.setPullRefreshEnabled(true);
        refreshView.setPullLoadEnabled(false);
        refreshView.setScrollLoadEnabled(true);
        refreshView.setListViewScrollStateCallBack(this);
        // The inner ListView, which holds the header, the adapter and the item clicks.
        listView = refreshView.getRefreshableView();
    }

    private void bindListeners() {
        // Without a network the first load is skipped, and the list stays empty until a later
        // refresh.
        if (checkNetwork()) {
            refreshView.doPullRefreshing(true, 500);
        }
        refreshView.setOnRefreshListener(new NewsRefreshListener(this));
        listView.setOnItemClickListener(new NewsItemClickListener(this));
    }

    /**
     * HotFragment's RefreshSpinReceiver listens for this action and spins its refresh icon.
     */
    final void sendRefreshBroadcast() {
        Intent intent = new Intent();
        intent.setAction("action.refresh");
        context.sendBroadcast(intent);
    }

    /**
     * Linear search by id. The result is 0 both for the first item and when nothing matches, and
     * id must not be null.
     */
    final int indexOfNews(String id) {
        int pageIndex = 0;
        for (int i = 0; i < newsList.size(); i++) {
            if (id.equals(newsList.get(i).get_id())) {
                pageIndex = i;
                break;
            }
        }
        return pageIndex;
    }

    /**
     * BillboardCallback puts the result into the header; a failed request leaves the header as it
     * is.
     */
    final void requestBillboards() {
        OkHttpUtils.get()
                .addHeader("X-API-KEY", "YOUR_API_KEY")
                .url(ApiConfig.url("billboard"))
                .build()
                .execute(new BillboardCallback(this));
    }

    void showBillboards(ArrayList<Billboard> billboards) {
        // Old slides are cleared first, so each response replaces the set rather than adding to
        // it.
        sliderLayout.removeAllSliders();
        for (Billboard billboard : billboards) {
            TextSliderView textSliderView = new TextSliderView(context);
            // A billboard with no images gets an empty image string.
            textSliderView
                    .description(billboard.getTi())
                    .image(billboard.getImages() != null && billboard.getImages().length > 0 ? billboard.getImages()[0] : "")
                    .setOnSliderClickListener(this);
            // The billboard travels in the slide's bundle so onSliderClick can get it back;
            // Billboard must be Serializable for this.
            textSliderView.bundle(new Bundle());
            textSliderView.getBundle().putSerializable("extra", billboard);
            sliderLayout.addSlider(textSliderView);
        }
        sliderLayout.setCustomAnimation(new DescriptionAnimation());
        sliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
        sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Right_Bottom);
        // Once auto cycling starts, slides change every 4000 ms.
        sliderLayout.setDuration(4000);
        sliderLayout.startAutoCycle();
    }

    /**
     * firstPage selects page 1; otherwise the request is for the page after those already loaded.
     */
    final void requestNewsPage() {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(channelKey)) {
            params.put("pa", channelKey);
        }
        if (firstPage) {
            params.put("page", "1");
        } else {
            // pages hold 20 items each
            int page = newsList.size() / 20 + 1;
            // For example, 40 loaded items give 40 / 20 + 1 = 3. 45 items also give 3, since the
            // division drops the remainder.
            params.put("page", String.valueOf(page));
        }
        OkHttpUtils.get()
                .addHeader("X-API-KEY", "YOUR_API_KEY")
                .url(ApiConfig.url("postlist"))
                .params(params)
                .build()
                .execute(new NewsPageCallback(this));
    }

    /**
     * Called once, from onViewCreated; the receiver is unregistered in onDestroy.
     */
    private void registerRefreshReceiver(String action) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(action);
        intentFilter.setPriority(Integer.MAX_VALUE);
        context.registerReceiver(scrollReceiver, intentFilter);
    }

    /**
     * The adapter wraps newsList itself and is set on each new list view, so later changes to that
     * list only need notifyDataSetChanged. The empty view follows the item count.
     */
    final void updateAdapter() {
        if (adapter == null || listView.getAdapter() == null) {
            adapter = new NewsListAdapter(context, newsList);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        if (adapter.getCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrollStateChanged(int scrollState) {

    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        AnalyticsTracker.sendEvent("首页广告点击");
        // This is the bundle entry set in showBillboards. The click opens the billboard's url in
        // the web view, under its title.
        Billboard billboard = (Billboard) slider.getBundle().getSerializable("extra");
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", billboard.getUrl());
        intent.putExtra("title", billboard.getTi());
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Pairs with the open in onViewCreated and the receiver registration.
        historyStore.close();
        context.unregisterReceiver(scrollReceiver);
        super.onDestroy();
    }

    ListView listView;
    ArrayList<News> newsList = new ArrayList<>();
    private NewsListAdapter adapter;
    private ImageView emptyView;
    PullToRefreshListView refreshView;
    /**
     * Set by NewsRefreshListener: true for a pull-down, which replaces the list, and false for a
     * pull-up, which appends.
     */
    boolean firstPage = true;
    /**
     * Cleared when the last page arrives and set again on pull-down. While it is false, later
     * pages are not appended.
     */
    boolean hasMore = true;
    private String channelKey = null;
    /**
     * Package-private for BillboardCallback, which adds and removes it.
     */
    View headerView;
    private SliderLayout sliderLayout;
    BrowseDao historyStore;
    private BroadcastReceiver scrollReceiver = new ScrollTopReceiver(this);

}
