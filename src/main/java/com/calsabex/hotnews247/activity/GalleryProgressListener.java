/*
 * Turns the image loader's byte progress into a whole-number percentage on a page's circular
 * progress view. The ratio is formatted by the activity's formatter and parsed back.
 */
package com.calsabex.hotnews247.activity;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.calsabex.hotnews247.gallery.view.CircleProgressView;

class GalleryProgressListener implements ImageLoadingProgressListener {

    /**
     * 监听器所属的PagerAdapter
     */
    final TitleGalleryPagerAdapter adapter;
    /**
     * 进度
     */
    final CircleProgressView progressView;

    GalleryProgressListener(TitleGalleryPagerAdapter titleGalleryPagerAdapter, CircleProgressView circleProgressView) {
        this.adapter = titleGalleryPagerAdapter;
        this.progressView = circleProgressView;
    }

    @Override
    public void onProgressUpdate(String imageUri, View view, int current, int total) {
        // The formatter's output must be text Double.valueOf can parse, or a NumberFormatException
        // is thrown. Example: current 256, total 1024 gives 0.25; if formatted as "0.25", the cast
        // yields 25.
        double percent = Double.valueOf(this.adapter.activity.formatter.format((double) current / total));
        this.progressView.setProgress((int) (percent * 100));
    }

}
