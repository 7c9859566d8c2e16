/*
 * Turns the list's refresh gestures into page requests. A pull-down starts over from page 1 and
 * reloads the billboards; a pull-up asks for the next page.
 */
package com.calsabex.hotnews247.fragment;

import android.widget.ListView;

import com.calsabex.hotnews247.pullrefreshview.OnRefreshListener;
import com.calsabex.hotnews247.pullrefreshview.PullToRefreshBase;

class NewsRefreshListener implements OnRefreshListener<ListView> {

    final NewsListFragment fragment;

    NewsRefreshListener(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Both gestures broadcast action.refresh first, which spins the hot page's refresh icon
        // even when offline.
        fragment.sendRefreshBroadcast();
        fragment.firstPage = true;
        fragment.hasMore = true;
        if (fragment.checkNetwork()) {
            fragment.requestNewsPage();
            fragment.requestBillboards();
        } else {
            // Offline, no callback runs, so the indicators are closed here instead.
            fragment.refreshView.onPullDownRefreshComplete();
            fragment.refreshView.onPullUpRefreshComplete();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.sendRefreshBroadcast();
        // hasMore is kept as it is, so once the last page has come, later pull-ups add nothing.
        fragment.firstPage = false;
        if (fragment.checkNetwork()) {
            fragment.requestNewsPage();
        } else {
            fragment.refreshView.onPullDownRefreshComplete();
            fragment.refreshView.onPullUpRefreshComplete();
        }
    }

}
