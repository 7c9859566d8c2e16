/*
 * Finishes the gallery activity, reached through the adapter's activity field, whenever a photo
 * view wired to this listener is clicked.
 */
package com.calsabex.hotnews247.activity;

import android.view.View;

class GalleryCloseListener implements View.OnClickListener {

    /**
     * 监听器所属的PagerAdapter
     */
    final TitleGalleryPagerAdapter adapter;

    GalleryCloseListener(TitleGalleryPagerAdapter titleGalleryPagerAdapter) {
        this.adapter = titleGalleryPagerAdapter;
    }

    @Override
    public void onClick(View v) {
        this.adapter.activity.finish();
    }

}
