/*
 * A GridView subclass with no behaviour of its own beyond the two constructors used from code and
 * from XML inflation.
 */
package com.calsabex.hotnews247.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 我的频道表格
 */
public class DragGrid extends GridView {

    public DragGrid(Context context) {
        super(context);
    }

    public DragGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
