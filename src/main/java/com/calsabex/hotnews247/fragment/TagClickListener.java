/*
 * Opens search results for one article tag. bindNews gives each tag view its own listener holding
 * that tag, and a tap sends an analytics event and starts SearchResultActivity with type "tag" and
 * the tag as key.
 */
package com.calsabex.hotnews247.fragment;

import android.content.Intent;
import android.view.View;

import com.calsabex.hotnews247.activity.SearchResultActivity;
import com.calsabex.hotnews247.util.AnalyticsTracker;

/**
 * 标签点击事件
 *
 **/
class TagClickListener implements View.OnClickListener {

    final NewsDetailFragment fragment;
    final String tag;

    TagClickListener(NewsDetailFragment newsDetailFragment, String tag) {
        fragment = newsDetailFragment;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        AnalyticsTracker.sendEvent("新闻详情tag点击");
        Intent intent = new Intent(fragment.context, SearchResultActivity.class);
        // If a search activity is already in the task, CLEAR_TOP closes the activities above it
        // instead of stacking another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("type", "tag");
        intent.putExtra("key", tag);
        fragment.startActivity(intent);
    }
}
