/*
 * Stores in AppGl the broadcast action for the page in view; the refresh button and the news tab
 * later send it.
 */
package com.calsabex.hotnews247.fragment;

import android.support.v4.view.ViewPager;

import com.calsabex.hotnews247.AppGl;

class HotPageListener implements ViewPager.OnPageChangeListener {

    final HotFragment fragment;

    HotPageListener(HotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 is the entry showChannels inserts, so it maps to the fixed hot-list action. Any
        // other position indexes the same list; for example, position 2 gives
        // channels.get(2).getPa().
        if (fragment.channels != null && fragment.channels.size() > 0) {
            if (position == 0) {
                AppGl.getInstance().setChannel("com.calsabex.hotnews247.fragment.HotNewsListFragment.update");
            } else {
                AppGl.getInstance().setChannel(fragment.channels.get(position).getPa());
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
