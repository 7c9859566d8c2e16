/*
 * Listens to the animation that carries a channel item between the two grids of the category
 * manager, and marks the activity busy while it runs. When the animation ends, the moving view is
 * removed from its container. The grid the item came from then decides which adapter becomes
 * editable and is refreshed, and which one drops its selection or selected channel.
 */
package com.calsabex.hotnews247.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.GridView;

import com.calsabex.hotnews247.widget.DragGrid;

class MoveAnimationListener implements Animation.AnimationListener {
    final CategoryManagerActivity activity;
	final ViewGroup container;
	final View item;
	final GridView gridView;

	MoveAnimationListener(CategoryManagerActivity activity, ViewGroup container, View view, GridView gridView) {
		this.activity = activity;
        this.container = container;
        item = view;
        this.gridView = gridView;
	}

	/**
	 * The flag stays set for the whole flight, and onAnimationEnd clears it only after both
	 * adapters are updated.
	 */
	@Override
	public void onAnimationStart(Animation animation) {
		activity.isBusy = true;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		container.removeView(item);
		if (gridView instanceof DragGrid) { // the item left the drag grid for the other channel list
            activity.otherChannelAdapter.setEditable(true);
            activity.otherChannelAdapter.notifyDataSetChanged();
            activity.myChannelAdapter.clearSelection();
		} else {
            activity.myChannelAdapter.setEditable(true);
            activity.myChannelAdapter.notifyDataSetChanged();
            activity.otherChannelAdapter.removeSelectedChannel();
		}
		activity.isBusy = false;
	}
}
