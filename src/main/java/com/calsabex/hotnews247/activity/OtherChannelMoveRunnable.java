/*
 * Runnable that starts the flight of a channel from the other-channel grid back to the drag grid.
 * Its target is the window position of the drag grid's last visible child. The activity animates
 * the moving image there, with the other-channel grid passed as the source grid. The item's
 * position is then marked selected in the other-channel adapter.
 */
package com.calsabex.hotnews247.activity;

import android.view.View;
import android.widget.ImageView;

import com.calsabex.hotnews247.bean.Channel;

class OtherChannelMoveRunnable implements Runnable {
    final CategoryManagerActivity activity;
    final ImageView view;
    final int[] location;
    final int index;
    final Channel channel;

    OtherChannelMoveRunnable(final CategoryManagerActivity activity, ImageView moveImageView, int[] thisLocation, Channel channel, int position) {
        this.activity = activity;
        view = moveImageView;
        location = thisLocation;
        this.channel = channel;
        index = position;
    }

    @Override
    public void run() {
        try {
            View endView;
            int lastPosition = activity.dragGrid.getLastVisiblePosition();
            endView = activity.dragGrid.getChildAt(lastPosition);
            int[] endLocation = new int[2];
            endView.getLocationInWindow(endLocation);

            activity.animateItemMove(view, location, endLocation, channel, activity.otherChannelGrid);
            activity.otherChannelAdapter.setSelectedPosition(index);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
