/*
 * Opens the tapped post of a node list in NewsDetailActivity without animation, passing the whole
 * loaded list and the tapped post's index so the detail screen can page through them.
 */
package com.calsabex.hotnews247.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calsabex.hotnews247.activity.NewsDetailActivity;
import com.calsabex.hotnews247.bean.News;

class NodeItemClickListener implements AdapterView.OnItemClickListener {

    final NodePostListFragment owner;

    NodeItemClickListener(NodePostListFragment nodePostListFragment) {
        owner = nodePostListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        News news = (News) parent.getItemAtPosition(position);
        Intent intent = new Intent(owner.context, NewsDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("isUpdateTab", false);
        intent.putExtra("isLocal", false);
        intent.putExtra("isFromSrcFinish", true);
        // The index is looked up by id in posts rather than taken from the row position; an id not
        // found gives 0.
        intent.putExtra("pageindex", owner.indexOfId(news.get_id()));
        // ArrayList is Serializable, so the list goes into the intent through the Serializable
        // overload of putExtra.
        intent.putExtra("list", owner.posts);
        owner.startActivity(intent);

    }
}
