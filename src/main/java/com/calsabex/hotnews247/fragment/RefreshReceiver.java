/*
 * On each broadcast it receives, scrolls the category list back to its first row and, when the
 * network is up, starts a pull-down refresh on that list.
 */
package com.calsabex.hotnews247.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RefreshReceiver extends BroadcastReceiver {

    final PostListFragment owner;

    RefreshReceiver(PostListFragment postListFragment) {
        owner = postListFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        owner.listView.setSelection(0);
        if (owner.checkNetwork()) {
            owner.pullListView.doPullRefreshing(true, 200);
        }
    }
}
