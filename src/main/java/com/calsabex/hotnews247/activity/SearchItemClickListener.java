/*
 * Handles a tap on an item of the search word list. The item, a string, is copied into the search
 * box and its results are opened at once; recordSearch is not called on this path.
 */
package com.calsabex.hotnews247.activity;

import android.view.View;
import android.widget.AdapterView;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final CommonSearchActivity activity;

    SearchItemClickListener(CommonSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        String searchWord = (String) parent.getItemAtPosition(position);
        activity.searchInput.setText(searchWord);
        activity.openSearchResult(searchWord);
    }
}
