/*
 * Handles link loads inside the news detail WebView. Every URL load is consumed, and a link ending
 * in an image extension opens the gallery activity at the matching entry of the owner's imageUrls,
 * titled with the news title. The page start, finish and error hooks only pass through to
 * WebViewClient.
 */
package com.calsabex.hotnews247.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calsabex.hotnews247.activity.TitleGalleryAnimationActivity;
import com.calsabex.hotnews247.log.LogUtil;
import com.calsabex.hotnews247.util.AnalyticsTracker;

@SuppressLint("SetJavaScriptEnabled")
class DetailWebViewClient extends WebViewClient {

    final NewsDetailFragment owner;

    DetailWebViewClient(NewsDetailFragment newsDetailFragment) {
        owner = newsDetailFragment;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtil.debug("shouldOverrideUrlLoading=====url=====>" + url);
        // Only these four lower-case endings count, so a link like photo.JPG or one ending in a
        // query string is consumed without opening anything.
        if (url.endsWith(".jpg") || url.endsWith(".png") || url.endsWith(".gif") || url.endsWith(".jpeg")) {
            // 跳转到图片浏览页面
            AnalyticsTracker.sendEvent("新闻详情大图浏览点击");
            // With no image list loaded, an image link is still consumed, but no gallery opens.
            if (owner.imageUrls != null && owner.imageUrls.size() > 0) {
                int position = 0;
                // There is no break, so the last matching index wins, and a URL not in the list
                // starts the gallery at 0.
                for (int i = 0; i < owner.imageUrls.size(); i++) {
                    if (url.equals(owner.imageUrls.get(i))) {
                        position = i;
                    }
                }
                Intent intent = TitleGalleryAnimationActivity.createIntent(owner.news.getTi(), owner.imageUrls, position);
                owner.getActivity().startActivity(intent);
            }
        }
        // Returning true stops the WebView from navigating for every link, image or not.
        return true;
    }
}
