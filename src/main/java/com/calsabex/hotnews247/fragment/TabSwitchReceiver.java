/*
 * Moves HotFragment's pager to the page whose title equals the broadcast's ti extra.
 */
package com.calsabex.hotnews247.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TabSwitchReceiver extends BroadcastReceiver {

    final HotFragment fragment;

    TabSwitchReceiver(HotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String ti = intent.getStringExtra("ti");
        if (fragment.viewPager != null) {
            // -1 marks no match, and the first matching title wins. With no match or a null ti,
            // the pager stays where it is.
            int position = -1;
            for (int p = 0; p < fragment.pagerAdapter.getCount(); p++) {
                if (fragment.pagerAdapter.getPageTitle(p).equals(ti)) {
                    position = p;
                    break;
                }
            }
            if (position != -1) {
                fragment.viewPager.setCurrentItem(position);
            }
        }
    }

}
