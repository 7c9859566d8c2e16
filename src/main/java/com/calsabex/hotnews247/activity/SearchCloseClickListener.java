/*
 * Click listener that finishes the search result activity, so the view it is set on closes that
 * screen.
 */
package com.calsabex.hotnews247.activity;

import android.view.View;

class SearchCloseClickListener implements View.OnClickListener {
    final SearchResultActivity activity;

    SearchCloseClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
