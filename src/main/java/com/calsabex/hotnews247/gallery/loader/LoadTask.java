/*
 * A load job whose current LoadState can be asked at any time.
 */
package com.calsabex.hotnews247.gallery.loader;

/**
 * 图片加载任务
 */
public interface LoadTask {

    LoadState getState();
}
