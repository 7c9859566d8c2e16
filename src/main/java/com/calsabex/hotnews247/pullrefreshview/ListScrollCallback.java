/*
 * Lets a screen follow the scroll states of the list inside PullToRefreshListView.
 */
package com.calsabex.hotnews247.pullrefreshview;

/**
 * Gets the scroll states (AbsListView.OnScrollListener.SCROLL_STATE_*) of the refreshable list.
 */
public interface ListScrollCallback {

    void onScrollStateChanged(int scrollState);

}
