/*
 * Spins HotFragment's refresh icon one full turn, from 0 to 360 degrees over 1000 ms, on each
 * action.refresh broadcast.
 */
package com.calsabex.hotnews247.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nineoldandroids.animation.ObjectAnimator;

class RefreshSpinReceiver extends BroadcastReceiver {

    final HotFragment fragment;

    RefreshSpinReceiver(HotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every broadcast starts a new animator from 0 degrees.
        ObjectAnimator oa = ObjectAnimator.ofFloat(fragment.refreshIcon, "rotation", 0.0F, 360.0F);
        oa.setDuration(1000);
        oa.start();
    }

}
