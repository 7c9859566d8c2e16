/*
 * Shows the saved favorite news in a swipe list, read once from FavoriteDao when the view is
 * built, or an empty image if there are none. The DAO is fetched in onCreateView and closed in
 * onDestroy, and the list is not reloaded while the view lives. The menu button opens the side
 * menu of the hosting MainActivity. Swipe events go to a FavoriteSwipeListener that holds this
 * fragment, and indexOfId maps a news id to its row in newsList.
 */
package com.calsabex.hotnews247.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calsabex.hotnews247.MainActivity;
import com.calsabex.hotnews247.R;
import com.calsabex.hotnews247.adapter.NewsAdapter;
import com.calsabex.hotnews247.bean.News;
import com.calsabex.hotnews247.storage.FavoriteDao;
import com.calsabex.hotnews247.util.AnalyticsTracker;

import java.util.ArrayList;

import lib.fortysevendeg.swipelistview.SwipeListView;

public class CollectFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onAttach, and it must be a MainActivity, since onClick casts it.
     */
    Context context;

    private ImageView menuButton;
    private SwipeListView listView;
    ImageView emptyView;
    NewsAdapter adapter;
    FavoriteDao collectDao;
    ArrayList<News> newsList;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AnalyticsTracker.trackScreen("首页收藏浏览");
        View view = inflater.inflate(R.layout.fragment_collect, null);
        // The DAO must be set before loadList reads from it.
        collectDao = FavoriteDao.getInstance(context);
        bindViews(view);
        // loadList runs before bindListeners, so newsList is set before any swipe event can look
        // up an id.
        loadList();
        bindListeners();
        return view;
    }

    /**
     * 初始化View
     * @param view
     */
    private void bindViews(View view) {
        listView = (SwipeListView)view.findViewById(R.id.swipe_listview);
        emptyView = (ImageView)view.findViewById(R.id.empty_view);
        menuButton = (ImageView)view.findViewById(R.id.menu);
    }

    /**
     * 加载收藏列表
     */
    private void loadList() {
        newsList = collectDao.getFavorites();
        // With no favorites, no adapter is set and the empty image is shown instead; nothing here
        // hides it again.
        if (newsList.size() > 0) {
            adapter = new NewsAdapter(context, newsList);
            listView.setAdapter(adapter);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 绑定事件监听
     */
    private void bindListeners() {
        menuButton.setOnClickListener(this);

        listView.setSwipeListViewListener(new FavoriteSwipeListener(this));
    }

    /** 返回position */
    int indexOfId(String id) {
        // Returns the first row whose id matches, or 0 when none does, which is also the first
        // row's index; for ids a, b, c, looking up c gives 2.
        int position = 0;
        for (int i = 0; i < newsList.size(); i++) {
            if (id.equals(newsList.get(i).get_id())) {
                position = i;
                break;
            }
        }

        return position;
    }

    // 监听事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu:
                ((MainActivity)context).getSideMenu().showMenu(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Closes the DAO fetched in onCreateView before the fragment itself is torn down.
        collectDao.close();
        super.onDestroy();
    }
}
