/*
 * Calls the image loader singleton with options that cache both in memory and on disk. There are
 * optional placeholders and listeners. The library must have been initialised first, or
 * displayImage throws IllegalStateException.
 */
package com.calsabex.hotnews247.image;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

/**
 * Shows images through the image loader that AppGl sets up, cached in memory and on disk.
 */
public class ImageLoaderUtils {

    /**
     * A new builder on each call keeps one call's placeholder settings from carrying over into the
     * next call.
     */
    private static DisplayImageOptions.Builder options() {
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true);
    }

    public static void displayImage(String uri, ImageView imageView) {
        ImageLoader.getInstance().displayImage(uri, imageView, options().build());
    }

    /**
     * The placeholder shows while loading and when loading fails.
     */
    public static void displayImage(String uri, ImageView imageView, int placeholder) {
        // The same drawable is used while loading, for a null or empty URI, and after a failure,
        // so the view never shows stale content.
        ImageLoader.getInstance().displayImage(uri, imageView, options().showImageOnLoading(placeholder)
                .showImageForEmptyUri(placeholder).showImageOnFail(placeholder).build());
    }

    public static void displayImage(String uri, ImageView imageView, ImageLoadingListener listener,
                                    ImageLoadingProgressListener progressListener) {
        // The listeners get the library's loading and progress callbacks for this one request.
        ImageLoader.getInstance().displayImage(uri, imageView, options().build(), listener, progressListener);
    }
}
