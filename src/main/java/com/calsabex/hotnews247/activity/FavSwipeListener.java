package com.calsabex.hotnews247.activity;

import android.content.Intent;
import android.view.View;

import com.calsabex.hotnews247.bean.News;
import com.calsabex.hotnews247.util.AnalyticsTracker;

/**
 * type 1 removes swiped rows from favorites and type 0 removes them from browse history; a tap
 * opens the item in detail.
 */
class FavSwipeListener extends lib.fortysevendeg.swipelistview.BaseSwipeListViewListener {
    final LeftMenuFavAndBroActivity activity;

    FavSwipeListener(LeftMenuFavAndBroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(int[] reverseSortedPositions) {
        // Positions arrive sorted high to low, so each removal leaves the lower indexes valid,
        // e.g. [5, 2] removes 5 and then 2. Each removed row is deleted from its store.
        for (int position : reverseSortedPositions) {
            News current = activity.newsAdapter.getNews(position);
            activity.newsList.remove(position);
            if (activity.type == 1) {
                AnalyticsTracker.sendEvent("侧导航收藏左滑删除点击");
                activity.favoriteStore.removeFavorite(current.get_id());
            } else if (activity.type == 0) {
                AnalyticsTracker.sendEvent("侧导航最近浏览左滑删除点击");
                activity.browseHistoryStore.removeBrowse(current.get_id());
            }
        }
        // The rows are gone from the list whatever the stores answer, so the list is refreshed.
        activity.newsAdapter.notifyDataSetChanged();
        // The empty view is shown once the list is empty; it is never hidden here.
        if (activity.newsAdapter.getCount() == 0) {
            activity.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClickFrontView(int position) {
        News current = activity.newsAdapter.getNews(position);
        Intent intent = new Intent(activity, NewsDetailActivity.class);
        intent.putExtra("isUpdateTab", false);
        intent.putExtra("isLocal", true);
        // The detail screen gets the whole local list and the item's index within it, found by id.
        intent.putExtra("pageindex", activity.indexOfNews(current.get_id()));
        intent.putExtra("list", activity.newsList);
        activity.startActivity(intent);
    }
}
