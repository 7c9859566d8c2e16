/*
 * A plain GridView subclass that adds nothing but the code and XML constructors, so layouts can
 * name it.
 */
package com.calsabex.hotnews247.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 推荐频道表格
 */
public class OtherGridView extends GridView {

    public OtherGridView(Context context) {
        super(context);
    }

    public OtherGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
