/*
 * The two states of an image load: still loading, or finished.
 */
package com.calsabex.hotnews247.gallery.loader;

/**
 * 图片加载状态
 */
public enum LoadState {
    LOADING,
    FINISHED
}
