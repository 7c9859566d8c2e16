/*
 * Click listener that routes a tap on the header back button to the activity's own back handling.
 */
package com.calsabex.hotnews247.activity;

import android.view.View;

class WebBackClickListener implements View.OnClickListener {
    final WebViewActivity activity;

    WebBackClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
