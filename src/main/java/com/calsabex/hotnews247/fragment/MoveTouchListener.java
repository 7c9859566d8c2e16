/*
 * Consumes each move event on the view it is set on, so it cannot be dragged or scrolled by touch,
 * while down, up and other actions pass through.
 */
package com.calsabex.hotnews247.fragment;

import android.view.MotionEvent;
import android.view.View;

class MoveTouchListener implements View.OnTouchListener {

    final NewsDetailFragment owner;

    MoveTouchListener(NewsDetailFragment newsDetailFragment) {
        owner = newsDetailFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE){
            return true;
        }
        return false;
    }
}
