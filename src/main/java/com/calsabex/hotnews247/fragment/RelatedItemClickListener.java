/*
 * Opens the detail screen for a tapped related-news item, passing the whole related list and the
 * item's place in it so the detail activity can page through that list.
 */
package com.calsabex.hotnews247.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calsabex.hotnews247.activity.NewsDetailActivity;
import com.calsabex.hotnews247.bean.News;

/**
 * 相关新闻item点击事件
 */
class RelatedItemClickListener implements AdapterView.OnItemClickListener {
	final NewsDetailFragment fragment;

	RelatedItemClickListener(NewsDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		News news = (News) parent.getItemAtPosition(position);
		Intent intent = new Intent(fragment.context, NewsDetailActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("isLocal",false);
		// The position is found again by id in the adapter's list; an id that isn't there gives 0.
		intent.putExtra("pageindex", fragment.indexOfNews(news.get_id(), fragment.relatedAdapter.getNewsList()));
		intent.putExtra("list", fragment.relatedAdapter.getNewsList());
		fragment.startActivity(intent);
	}
}
