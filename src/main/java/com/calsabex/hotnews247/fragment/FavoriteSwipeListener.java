package com.calsabex.hotnews247.fragment;

import android.content.Intent;
import android.view.View;

import com.calsabex.hotnews247.activity.NewsDetailActivity;
import com.calsabex.hotnews247.bean.News;

import lib.fortysevendeg.swipelistview.BaseSwipeListViewListener;

/**
 * Swipe-list handler for the favorites list of a CollectFragment. It reads and changes that
 * fragment's list, adapter and DAO directly.
 */
class FavoriteSwipeListener extends BaseSwipeListViewListener {

    final CollectFragment fragment;

    FavoriteSwipeListener(CollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(int[] reverseSortedPositions) {
        // Removal by index relies on the positions being in descending order, so that earlier
        // removals don't shift the later ones. Each removed row is deleted from the DAO.
        for (int position : reverseSortedPositions) {
            News news = fragment.adapter.getNews(position);
            fragment.newsList.remove(position);
            fragment.collectDao.removeFavorite(news.get_id());
        }
        // The rows are gone from the list whatever the DAO answers, so the list is refreshed.
        fragment.adapter.notifyDataSetChanged();
        if (fragment.adapter.getCount() == 0) {
            fragment.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClickFrontView(int position) {
        News news = fragment.adapter.getNews(position);
        Intent intent = new Intent(fragment.context, NewsDetailActivity.class);
        intent.putExtra("isUpdateTab", false);
        intent.putExtra("isLocal", true);
        // The page index is looked up by id rather than taken from the position argument.
        intent.putExtra("pageindex", fragment.indexOfId(news.get_id()));
        intent.putExtra("list", fragment.newsList);
        fragment.startActivity(intent);
    }

}
