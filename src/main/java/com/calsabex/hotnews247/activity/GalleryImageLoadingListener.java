/*
 * Drives a page's circular progress view from the image loader's lifecycle callbacks: it is shown
 * when loading starts and hidden when loading completes, fails or is cancelled. One instance is
 * created per page, alongside a GalleryProgressListener for the same view.
 */
package com.calsabex.hotnews247.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.calsabex.hotnews247.gallery.view.CircleProgressView;

class GalleryImageLoadingListener implements ImageLoadingListener {

    /**
     * 监听器所属的PagerAdapter
     */
    final TitleGalleryPagerAdapter adapter;
    /**
     * 进度
     */
    final CircleProgressView progressView;

    GalleryImageLoadingListener(TitleGalleryPagerAdapter titleGalleryPagerAdapter,
            CircleProgressView circleProgressView) {
        this.adapter = titleGalleryPagerAdapter;
        this.progressView = circleProgressView;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // Shown before any progress update arrives, so the ring is visible during the whole
        // download.
        this.progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // INVISIBLE keeps the view's layout space, so the photo does not shift when the ring
        // disappears.
        this.progressView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        this.progressView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        this.progressView.setVisibility(View.INVISIBLE);
    }

}
