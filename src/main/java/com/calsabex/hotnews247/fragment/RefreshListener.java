/*
 * Turns the category list's pull-down and pull-up gestures into postlist requests for
 * PostListFragment. Each gesture first sends the refresh broadcast, then sets isRefresh and
 * requests a page when the network is up.
 */
package com.calsabex.hotnews247.fragment;

import android.widget.ListView;

import com.calsabex.hotnews247.pullrefreshview.OnRefreshListener;
import com.calsabex.hotnews247.pullrefreshview.PullToRefreshBase;

class RefreshListener implements OnRefreshListener<ListView> {

    final PostListFragment owner;

    RefreshListener(PostListFragment postListFragment) {
        owner = postListFragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The broadcast is sent even when there is no network, before the flags change.
        owner.sendRefreshBroadcast(); //发送广播刷新
        owner.isRefresh = true;
        // A pull-down starts over, so more pages may follow even if the last page was reached
        // before.
        owner.hasMore = true;
        if (owner.checkNetwork()) {
            owner.requestPosts();
        } else {
            owner.pullListView.onPullDownRefreshComplete();
            owner.pullListView.onPullUpRefreshComplete();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        owner.sendRefreshBroadcast(); //发送广播刷新
        // hasMore is left as it is, so after the last page the callback drops any page returned.
        owner.isRefresh = false;
        if (owner.checkNetwork()) {
            owner.requestPosts();
        } else {
            owner.pullListView.onPullDownRefreshComplete();
            owner.pullListView.onPullUpRefreshComplete();
        }
    }
}
