/*
 * WebView client for the web page screen. It shows and spins the activity's progress view while a
 * page loads, and hides it when the page finishes or an error is reported. When the activity was
 * started without a title, each page start launches a PageTitleTask to fetch the page title.
 */
package com.calsabex.hotnews247.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

@SuppressLint("SetJavaScriptEnabled")
class WebPageClient extends WebViewClient {
    final WebViewActivity activity;

    WebPageClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.progressView.start();
        activity.progressView.setVisibility(View.VISIBLE);
        view.getSettings().setJavaScriptEnabled(true);
        if (TextUtils.isEmpty(activity.pageTitle)) {
            // The task reads activity.url, the address given at launch, rather than the url passed
            // to this callback.
            new PageTitleTask(activity).execute();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        view.getSettings().setJavaScriptEnabled(true);
        activity.progressView.stop();
        activity.progressView.setVisibility(View.GONE);
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        activity.progressView.stop();
        activity.progressView.setVisibility(View.GONE);
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }
}
