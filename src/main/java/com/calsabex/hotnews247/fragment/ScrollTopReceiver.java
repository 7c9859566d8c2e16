/*
 * When the hot-list update action arrives, returns a NewsListFragment's list to its first row.
 * With a network, it also starts a pull-down refresh.
 */
package com.calsabex.hotnews247.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ScrollTopReceiver extends BroadcastReceiver {

    final NewsListFragment fragment;

    ScrollTopReceiver(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.listView.setSelection(0);
        if (fragment.checkNetwork()) {
            fragment.refreshView.doPullRefreshing(true, 200);
        }
    }

}
