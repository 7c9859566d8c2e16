/*
 * Keeps the search bar's buttons in step with the input on each text change. Text that is not
 * blank after trimming shows the clear button and labels the action button 搜索. Blank text hides
 * the clear button and labels the button 取消.
 */
package com.calsabex.hotnews247.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final CommonSearchActivity activity;

    SearchTextWatcher(CommonSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String searchWord = activity.searchInput.getText().toString().trim();
        // Text of only spaces trims to empty and so counts as blank, e.g. "  " hides the clear
        // button.
        if (!TextUtils.isEmpty(searchWord) && searchWord.length() > 0) {
            activity.clearButton.setVisibility(View.VISIBLE);
            activity.searchButton.setText("搜索");
        } else {
            activity.clearButton.setVisibility(View.GONE);
            activity.searchButton.setText("取消");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
