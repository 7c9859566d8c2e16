/*
 * Shows the posts of one category in a pull-to-refresh list fed page by page from the postlist
 * API, and records opened posts in the browse history. A pull-down sets isRefresh, so the next
 * response replaces posts; loading more fetches the following page and appends it until the last
 * page. RefreshListener, PostsCallback, PostItemClickListener and RefreshReceiver all work on this
 * fragment's package fields. A receiver is registered for an action named by the category, and
 * each refresh gesture also sends an action.refresh broadcast.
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
import com.calsabex.hotnews247.adapter.NewsListAdapter;
import com.calsabex.hotnews247.bean.News;
import com.calsabex.hotnews247.config.ApiConfig;
import com.calsabex.hotnews247.pullrefreshview.ListScrollCallback;
import com.calsabex.hotnews247.pullrefreshview.PullToRefreshListView;
import com.calsabex.hotnews247.storage.BrowseDao;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PostListFragment extends NetworkFragment implements ListScrollCallback {

    /**
     * Set in onAttach and used for the DAO, the adapter, the intents and registering the receiver.
     */
    Context context;
    PullToRefreshListView pullListView;
    ListView listView;
    private NewsListAdapter adapter;
    private ImageView emptyView;

    /**
     * A package field so that PostItemClickListener can add to the history; fetched in
     * onViewCreated and closed in onDestroy.
     */
    BrowseDao historyDao;

    /**
     * A shared list: the callback changes it in place and the adapter wraps this same instance, so
     * it must not be reassigned.
     */
    ArrayList<News> posts = new ArrayList<>();
    /**
     * True for a pull-down, which asks for page 1 and replaces posts; false for loading the next
     * page, which appends.
     */
    boolean isRefresh = true;
    /**
     * Cleared when a response's page equals totalpages, and set again on each pull-down.
     */
    boolean hasMore = true;

    private String category = null;

    /**
     * Created with the fragment, registered in onViewCreated and unregistered in onDestroy.
     */
    private BroadcastReceiver refreshReceiver = new RefreshReceiver(this);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Stores the category under "pa", the same key requestPosts sends.
     */
    public static PostListFragment newInstance(String category) {
        PostListFragment fragment = new PostListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("pa", category);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.item_list, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        historyDao = BrowseDao.getInstance(context);
        bindViews(view);
        // Must come after bindViews, which reads category from the arguments; the receiver listens
        // for an action equal to the category string.
        registerRefreshReceiver(category);
        bindListeners();
    }

    /**
     * 初始化View控件
     */
    private void bindViews(View view) {
        category = getArguments().getString("pa");
        emptyView = (ImageView)view.findViewById(R.id.empty_view);
        pullListView = (PullToRefreshListView) view.findViewById(R.id.bases_pullrefreshview);
        pullListView.setPullRefreshEnabled(true);
        pullListView.setPullLoadEnabled(false);
        pullListView.setScrollLoadEnabled(true);
        pullListView.setListViewScrollStateCallBack(this);
        listView = pullListView.getRefreshableView();
    }

    /**
     * 绑定事件监听器
     */
    private void bindListeners() {
        if (checkNetwork()) {
            // Without network, no request is made at start.
            pullListView.doPullRefreshing(true, 500);
        }
        pullListView.setOnRefreshListener(new RefreshListener(this));
        listView.setOnItemClickListener(new PostItemClickListener(this));
    }

    /**
     * 发送刷新广播
     */
    final void sendRefreshBroadcast() {
        Intent intent = new Intent();
        // The action is the fixed string action.refresh, so this fragment's own receiver gets it
        // only if the category is that same string.
        intent.setAction("action.refresh");
        context.sendBroadcast(intent);
    }

    /** 返回position */
    final int indexOfId(String id) {
        // Returns the first index whose id matches, or 0 when none does, which is also the first
        // post's index.
        int position = 0;
        for (int i = 0; i < posts.size(); i++) {
            if (id.equals(posts.get(i).get_id())) {
                position = i;
                break;
            }
        }

        return position;
    }

    /**
     * 网络请求获取json数据
     */
    final void requestPosts() {
        Map<String, String> params = new HashMap<>();
        // A null or empty category leaves pa out of the request.
        if (!TextUtils.isEmpty(category)) {
            params.put("pa", category);
        }
        if (isRefresh) {
            params.put("page", "1");
        } else {
            // Assumes 20 posts per page: with 40 posts loaded, the next page is 40 / 20 + 1 = 3.
            params.put("page", String.valueOf(posts.size() / 20 + 1));
        }

        OkHttpUtils.get()
                .addHeader("X-API-KEY", "YOUR_API_KEY")
                .url(ApiConfig.url("postlist"))
                .params(params)
                .build()
                .execute(new PostsCallback(this));
    }

    /**
     * 注册刷新广播
     */
    private void registerRefreshReceiver(String category) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(category);
        // The priority only orders receivers for ordered broadcasts.
        filter.setPriority(Integer.MAX_VALUE);
        context.registerReceiver(refreshReceiver, filter);
    }

    /**
     * 刷新列表适配器
     */
    final void refreshAdapter() {
        // The adapter is created on the first response for each new list view. Later responses only
        // notify it, because it holds the same posts list.
        if (adapter == null || listView.getAdapter() == null) {
            adapter = new NewsListAdapter(context, posts);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // After each response the empty image follows the adapter's count: shown at 0 items,
        // hidden otherwise.
        if (adapter.getCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
    }

    @Override
    public void onDestroy() {
        // Releases the DAO and the receiver that onViewCreated set up.
        historyDao.close();
        getActivity().unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }
}
