/*
 * Starts a search from the keyboard of the search input, on either the IME send action or an Enter
 * key-down. A keyword that is blank after trimming shows a toast. Otherwise the search is recorded
 * and the result screen opens with the trimmed keyword.
 */
package com.calsabex.hotnews247.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.calsabex.hotnews247.util.AnalyticsTracker;
import com.calsabex.hotnews247.widget.ToastUtils;

class SearchEditorListener implements TextView.OnEditorActionListener {
    final CommonSearchActivity activity;

    SearchEditorListener(CommonSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Stays false for any other action or key, leaving that event to the editor's default
        // handling.
        boolean handled = false;
        String searchWord = activity.searchInput.getText().toString().trim();
        // event is null for IME actions, hence the check. An Enter key matches on its key-down
        // only, so its key-up does not search a second time.
        if (actionId == EditorInfo.IME_ACTION_SEND ||
                (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
            AnalyticsTracker.sendEvent("搜索新闻点击");
            if (!TextUtils.isEmpty(searchWord)) {
                activity.recordSearch();
                String keyword = activity.searchInput.getText().toString().trim();
                activity.openSearchResult(keyword);
            } else {
                ToastUtils.show(activity, "请输入搜索关键字");
            }
            // The event counts as handled even for a blank keyword, so the editor does not also
            // run its default action.
            handled = true;
        }
        return handled;
    }
}
