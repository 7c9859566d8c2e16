/*
 * Handles a tap on a search result. The news item is recorded in browse history, then the detail
 * screen opens with the whole result list and the tapped item's index in it, found by id.
 */
package com.calsabex.hotnews247.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calsabex.hotnews247.bean.News;

class ResultItemClickListener implements AdapterView.OnItemClickListener {
    final SearchResultActivity activity;

    ResultItemClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        News current = (News) parent.getItemAtPosition(position);
        activity.historyStore.addBrowse(current);
        Intent intent = new Intent(activity, NewsDetailActivity.class);
        intent.putExtra("isUpdateTab", true);
        intent.putExtra("pageindex", activity.indexOfNews(current.get_id()));
        intent.putExtra("list", activity.newsList);
        activity.startActivity(intent);
    }
}
