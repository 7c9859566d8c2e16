/*
 * Opens the detail screen for a tapped channel-hot item, passing the whole channel-hot list and
 * the tapped item's place in it, so the detail activity can page through that list starting at
 * that item.
 */
package com.calsabex.hotnews247.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calsabex.hotnews247.activity.NewsDetailActivity;
import com.calsabex.hotnews247.bean.News;

/**
 * 频道热点item点击事件
 */
class ChannelPostClickListener implements AdapterView.OnItemClickListener {

	final NewsDetailFragment fragment;

	ChannelPostClickListener(NewsDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		News news = (News) parent.getItemAtPosition(position);
		Intent intent = new Intent(fragment.context, NewsDetailActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("isLocal",false);
		// The position is found again by id rather than taken from the click; if the id is not in
		// the list, indexOfNews gives 0.
		intent.putExtra("pageindex", fragment.indexOfNews(news.get_id(), fragment.channelPostsAdapter.getNewsList()));
		intent.putExtra("list", fragment.channelPostsAdapter.getNewsList());
		fragment.startActivity(intent);
	}

}
