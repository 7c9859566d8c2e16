/*
 * Shows the posts of one node and category in a pull-to-refresh list whose pages are fetched from
 * the postlist API. A pull-down sets isRefresh, so the next response replaces posts; loading more
 * fetches the following page and appends it until a response reports that its page equals the
 * total. NodeRefreshListener starts requests, NodePostsCallback merges each response into posts
 * and calls refreshAdapter, and NodeItemClickListener opens a post. All three read and write this
 * fragment's package fields. The first load starts from onViewCreated when the network is up.
 */
package com.calsabex.hotnews247.fragment;

import android.content.Context;
import android.os.Bundle;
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

public class NodePostListFragment extends NetworkFragment implements ListScrollCallback {

    /**
     * Set in onAttach and used as the context for the DAO, the adapter and the detail intents.
     */
    Context context;
    PullToRefreshListView pullListView;
    private ListView listView;
    private NewsListAdapter adapter;
    private BrowseDao historyDao;
    private ImageView emptyView;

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

    private String node = null;
    private String category = null;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * The node goes under "node" and the category under "pa", the same keys requestPosts sends;
     * bindViews reads them back.
     */
    public static NodePostListFragment newInstance(String node, String category) {
        NodePostListFragment fragment = new NodePostListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("node", node);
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
        // historyDao is fetched here and closed in onDestroy.
        historyDao = BrowseDao.getInstance(context);
        bindViews(view);
        bindListeners();
    }

    /**
     * 初始化View控件
     */
    private void bindViews(View view) {
        // Both values come from the arguments set by newInstance, and getArguments is not
        // null-checked.
        node = getArguments().getString("node");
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
        pullListView.setOnRefreshListener(new NodeRefreshListener(this));

        listView.setOnItemClickListener(new NodeItemClickListener(this));
    }

    /** 返回position */
    int indexOfId(String id) {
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
        params.put("node", node);
        params.put("pa", category);
        // A refresh always asks for page 1, whatever is loaded.
        if (isRefresh) {
            params.put("page", "1");
        } else {
            // Assumes 20 posts per page: with 40 posts loaded, the next page is 40 / 20 + 1 = 3.
            params.put("page", String.valueOf(posts.size() / 20 + 1));
        }

        // The response goes to NodePostsCallback, which updates posts and the list.
        OkHttpUtils.get()
                .addHeader("X-API-KEY", "YOUR_API_KEY")
                .url(ApiConfig.url("postlist"))
                .params(params)
                .build()
                .execute(new NodePostsCallback(this));
    }

    /**
     * 刷新列表适配器
     */
    final void refreshAdapter() {
        // The adapter is created around posts for each new list view, as the view may be rebuilt
        // while this fragment lives on. Later responses only notify it.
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
        // Closes the DAO fetched in onViewCreated.
        historyDao.close();
        super.onDestroy();
    }
}
