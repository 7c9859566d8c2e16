/*
 * Drives the pull-to-refresh list of search results. Pulling down sets isRefresh and hasMore, so
 * the next reply replaces the list. Pulling up clears isRefresh, so the reply is appended. Both
 * load news only when the network check passes. Otherwise both refresh indicators are closed at
 * once, so the list does not keep spinning.
 */
package com.calsabex.hotnews247.activity;

import android.widget.ListView;

import com.calsabex.hotnews247.pullrefreshview.OnRefreshListener;
import com.calsabex.hotnews247.pullrefreshview.PullToRefreshBase;

class SearchRefreshListener implements OnRefreshListener<ListView> {
    final SearchResultActivity activity;

    SearchRefreshListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.isRefresh = true;
        activity.hasMore = true;
        if (activity.checkNetwork()) {
            activity.loadNews();
        } else {
            activity.refreshListView.onPullDownRefreshComplete();
            activity.refreshListView.onPullUpRefreshComplete();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.isRefresh = false;
        if (activity.checkNetwork()) {
            activity.loadNews();
        } else {
            activity.refreshListView.onPullDownRefreshComplete();
            activity.refreshListView.onPullUpRefreshComplete();
        }
    }
}
