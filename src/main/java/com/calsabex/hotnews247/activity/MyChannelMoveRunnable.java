/*
 * Runnable that starts the flight of a channel from the drag grid to the other-channel grid. Its
 * target is the window position of the other grid's last visible child. The activity animates the
 * moving image from the start location to that target, with the drag grid passed as the source
 * grid. The item's position is then marked selected in the my-channel adapter.
 */
package com.calsabex.hotnews247.activity;

import android.view.View;
import android.widget.ImageView;

import com.calsabex.hotnews247.bean.Channel;

class MyChannelMoveRunnable implements Runnable {
    final CategoryManagerActivity activity;
    final ImageView view;
    final int[] location;
    final int index;
    final Channel channel;

    MyChannelMoveRunnable(final CategoryManagerActivity activity, ImageView moveImageView, int[] thisLocation, Channel channel, int position) {
        this.activity = activity;
        this.view = moveImageView;
        this.location = thisLocation;
        this.channel = channel;
        index = position;
    }

    @Override
    public void run() {
        try {
            View endView;
            int lastPosition = activity.otherChannelGrid.getLastVisiblePosition();
            endView = activity.otherChannelGrid.getChildAt(lastPosition);
            int[] endLocation = new int[2];
            endView.getLocationInWindow(endLocation);

            activity.animateItemMove(view, location, endLocation, channel, activity.dragGrid);
            activity.myChannelAdapter.setSelectedPosition(index);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
