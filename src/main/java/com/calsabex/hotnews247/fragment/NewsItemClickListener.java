/*
 * Opens the detail screen for a tapped news row, after recording it in the browse history.
 */
package com.calsabex.hotnews247.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calsabex.hotnews247.activity.NewsDetailActivity;
import com.calsabex.hotnews247.bean.News;

class NewsItemClickListener implements AdapterView.OnItemClickListener {
    final NewsListFragment fragment;

    NewsItemClickListener(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows added with addHeaderView carry null data, so a tap on the billboard header
        // returns here.
        News news = (News) parent.getItemAtPosition(position);
        if (news == null) return;
        fragment.historyStore.addBrowse(news);
        Intent intent = new Intent(fragment.context, NewsDetailActivity.class);
        intent.putExtra("isUpdateTab", true);
        intent.putExtra("isLocal", false);
        // The whole loaded list goes along with the tapped item's index in it.
        intent.putExtra("pageindex", fragment.indexOfNews(news.get_id()));
        intent.putExtra("list", fragment.newsList);
        fragment.startActivity(intent);
    }

}
