/*
 * Turns the list's pull-down and pull-up gestures into postlist requests for NodePostListFragment,
 * setting its isRefresh flag before calling requestPosts.
 */
package com.calsabex.hotnews247.fragment;

import android.widget.ListView;

import com.calsabex.hotnews247.pullrefreshview.OnRefreshListener;
import com.calsabex.hotnews247.pullrefreshview.PullToRefreshBase;

class NodeRefreshListener implements OnRefreshListener<ListView> {

    final NodePostListFragment owner;

    NodeRefreshListener(NodePostListFragment nodePostListFragment) {
        owner = nodePostListFragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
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
