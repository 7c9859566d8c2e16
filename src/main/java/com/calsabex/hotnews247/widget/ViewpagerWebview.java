/*
 * A WebView subclass that adds no behaviour, forwarding only the code and XML constructors to
 * WebView.
 */
package com.calsabex.hotnews247.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 新闻详情正文
 */
public class ViewpagerWebview extends WebView {

    public ViewpagerWebview(Context context) {
        super(context);
    }

    public ViewpagerWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
