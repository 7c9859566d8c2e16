/*
 * Callbacks from PullToRefreshBase: one when a pull-down refresh starts and one when loading more
 * starts.
 */
package com.calsabex.hotnews247.pullrefreshview;

import android.view.View;

/**
 * Told when a pull-down refresh or a load of more rows starts.
 */
public interface OnRefreshListener<T extends View> {

    void onPullDownToRefresh(PullToRefreshBase<T> refreshView);

    void onPullUpToRefresh(PullToRefreshBase<T> refreshView);

}
