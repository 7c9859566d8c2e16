/*
 * Handles taps on the news tab. It selects the tab, then sends the action AppGl holds for the
 * current page, as the refresh button does.
 */
package com.calsabex.hotnews247.fragment;

import android.content.Intent;
import android.view.View;

import com.calsabex.hotnews247.AppGl;

class TabClickListener implements View.OnClickListener {

    final MainTabFragment fragment;

    TabClickListener(MainTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.tabHost.setCurrentTab(0);
        Intent intent = new Intent();
        intent.setAction(AppGl.getInstance().getChannel());
        fragment.getActivity().sendBroadcast(intent);
    }

}
