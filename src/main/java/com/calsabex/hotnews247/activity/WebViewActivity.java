/*
 * Shows a web page inside the app. The url and an optional title come from the launching intent. A
 * given title is shown at once; otherwise WebPageClient fetches one. The WebView is configured and
 * loaded only when the network check passes, and only http or https addresses are loaded, while
 * others show a toast. The back button defers to the activity's back handling.
 */
package com.calsabex.hotnews247.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsabex.hotnews247.AppGl;
import com.calsabex.hotnews247.BaseActivity;
import com.calsabex.hotnews247.R;
import com.calsabex.hotnews247.util.AnalyticsTracker;
import com.calsabex.hotnews247.widget.ToastUtils;

import lib.material.progress.ProgressView;

public class WebViewActivity extends BaseActivity {

    private ImageView backButton;
    private WebView webView;
    TextView titleText;
    ProgressView progressView;

    String url = null;
    String pageTitle = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        AppGl.getInstance().addActivity(this);
        AnalyticsTracker.sendScreenView();

        AppGl.getInstance().addActivity(this);
        // Both extras may be missing, leaving the fields null.
        url = getIntent().getStringExtra("url");
        pageTitle = getIntent().getStringExtra("title");
        initViews();
        setListeners();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.back_button);
        titleText = (TextView) findViewById(R.id.top_title);
        webView = (WebView) findViewById(R.id.news_detail_webview);
        progressView = (ProgressView) findViewById(R.id.loading_view);

        if (!TextUtils.isEmpty(pageTitle)) {
            titleText.setText(pageTitle);
        }

        // With no network, the WebView is left unconfigured and empty.
        if (checkNetwork()) {
            setupWebView();
        }
    }

    private void setListeners() {
        backButton.setOnClickListener(new WebBackClickListener(this));
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true); // 设置能够解析Javascript
        webSettings.setSupportZoom(false);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // LOAD_NO_CACHE fetches from the network each time and ignores cached copies.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setDrawingCacheEnabled(true);
        webView.requestFocus();
        // The client is set before loadUrl, so the first page start already shows progress and may
        // start the title task.
        webView.setWebViewClient(new WebPageClient(this));

        // A null url or one without an http or https scheme shows the toast, e.g. an address
        // written without a scheme.
        if (!TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"))) {
            webView.loadUrl(url);
        } else {
            ToastUtils.show(this, "加载网页出错");
        }
    }


}
