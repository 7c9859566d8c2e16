/*
 * Records a tapped post in the browse history and opens it in NewsDetailActivity with the full
 * loaded list and its index, so the detail screen can page through the category.
 */
package com.calsabex.hotnews247.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calsabex.hotnews247.activity.NewsDetailActivity;
import com.calsabex.hotnews247.bean.News;

class PostItemClickListener implements AdapterView.OnItemClickListener {

    final PostListFragment owner;

    PostItemClickListener(PostListFragment postListFragment) {
        owner = postListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        News news = (News) parent.getItemAtPosition(position);
        owner.historyDao.addBrowse(news);
        Intent intent = new Intent(owner.context, NewsDetailActivity.class);
        intent.putExtra("isUpdateTab", true);
        intent.putExtra("isLocal", false);
        // The index is looked up by id in posts, not taken from the row position; an id not found
        // gives 0.
        intent.putExtra("pageindex", owner.indexOfId(news.get_id()));
        intent.putExtra("list", owner.posts);
        owner.startActivity(intent);
    }
}
