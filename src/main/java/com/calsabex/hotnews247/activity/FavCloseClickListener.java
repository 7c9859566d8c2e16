/*
 * Click listener that finishes its owning activity, so any view it is set on acts as a close
 * button.
 */
package com.calsabex.hotnews247.activity;

import android.view.View;

class FavCloseClickListener implements View.OnClickListener {
    final LeftMenuFavAndBroActivity activity;

    FavCloseClickListener(LeftMenuFavAndBroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
