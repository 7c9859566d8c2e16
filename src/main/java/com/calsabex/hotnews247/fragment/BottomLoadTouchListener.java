/*
 * Watches touches on the detail scroll view and, when a finger lifts while the view is scrolled
 * exactly to the bottom of its first child, asks the owning fragment to load more posts.
 */
package com.calsabex.hotnews247.fragment;

import android.view.MotionEvent;
import android.view.View;

class BottomLoadTouchListener implements View.OnTouchListener {

    final NewsDetailFragment owner;

    BottomLoadTouchListener(NewsDetailFragment newsDetailFragment) {
        owner = newsDetailFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                View contentView = owner.scrollView.getChildAt(0);
                int scrollViewHeight = v.getScrollY() + v.getHeight();
                int contentViewHeight = contentView.getMeasuredHeight();
                // The match must be exact: a scrollY of 1200 plus a height of 800 must equal a
                // content height of 2000, and one pixel short does nothing.
                if (scrollViewHeight == contentViewHeight) {
                    owner.loadMorePosts();
                }
                break;
            default:
                break;
        }
        // Returning false leaves every event to the view, so normal scrolling still runs.
        return false;
    }
}
