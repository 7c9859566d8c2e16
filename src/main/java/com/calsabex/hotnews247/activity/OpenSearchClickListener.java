/*
 * Click listener that opens the search input screen. With FLAG_ACTIVITY_CLEAR_TOP, an existing
 * instance in the task has the activities above it closed instead of a new copy being stacked on
 * top.
 */
package com.calsabex.hotnews247.activity;

import android.content.Intent;
import android.view.View;

class OpenSearchClickListener implements View.OnClickListener {
    final SearchResultActivity activity;

    OpenSearchClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, CommonSearchActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
