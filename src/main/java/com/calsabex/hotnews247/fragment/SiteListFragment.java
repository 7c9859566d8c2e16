/*
 * Shows the site list from the node API, with a progress view while loading and an empty image
 * when nothing usable comes back. The root view is inflated, bound and loaded only once and kept
 * across view rebuilds, so coming back to this fragment does not fetch again. SitesCallback fills
 * listView and the empty image through the package fields, and SiteItemClickListener handles a
 * tapped site. The menu button opens the side menu of MainActivity.
 */
package com.calsabex.hotnews247.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.calsabex.hotnews247.MainActivity;
import com.calsabex.hotnews247.NetworkFragment;
import com.calsabex.hotnews247.R;
import com.calsabex.hotnews247.adapter.SiteListAdapter;
import com.calsabex.hotnews247.config.ApiConfig;
import com.calsabex.hotnews247.util.AnalyticsTracker;
import com.zhy.http.okhttp.OkHttpUtils;

import lib.material.progress.ProgressView;

public class SiteListFragment extends NetworkFragment implements View.OnClickListener {

    private ImageView menuButton;
    ListView listView;
    ImageView emptyView;
    ProgressView progress;
    /**
     * Null until a non-empty response arrives, and replaced by a new adapter on each such
     * response.
     */
    SiteListAdapter siteAdapter;


    /**
     * Set in onAttach, and it must be a MainActivity, since onClick casts it.
     */
    Context context;
    private View rootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AnalyticsTracker.trackScreen("首页站点浏览");
        // Only the first call builds and loads; later calls return the same view.
        if (rootView == null){
            rootView = inflater.inflate(R.layout.fragment_sites, null);
            bindViews(rootView);
            loadSitesIfNeeded();
            bindListeners();
        }
        // A kept view may still be attached to its former parent, and Android throws when a view
        // with a parent is added again, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * 初始化View控件
     */
    private void bindViews(View view) {
        menuButton = (ImageView)view.findViewById(R.id.menu);
        listView = (ListView)view.findViewById(R.id.base_listview);
        emptyView = (ImageView)view.findViewById(R.id.empty_view);
        progress = (ProgressView) view.findViewById(R.id.progress);
    }

    /**
     * 加载站点列表
     */
    private void loadSitesIfNeeded() {
        // Without network, no request is sent at start.
        if (checkNetwork()) {
            requestSites();
        }
    }

    /**
     * 绑定事件监听器
     */
    private void bindListeners() {
        menuButton.setOnClickListener(this);

        listView.setOnItemClickListener(new SiteItemClickListener(this));
    }

    // 监听事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu:
                ((MainActivity)context).getSideMenu().showMenu(true);
                break;
            case R.id.empty_view:
                // Sends the request again without checking the network first.
                requestSites();
                break;
            default:
                break;
        }
    }

    /**
     * 网络请求获取json数据
     */
    private void requestSites() {
        // The node response must be a bare JSON array of sites, which SitesCallback parses.
        OkHttpUtils.get()
                .addHeader("X-API-KEY", "YOUR_API_KEY")
                .url(ApiConfig.url("node"))
                .build()
                .execute(new SitesCallback(this));
    }
}
