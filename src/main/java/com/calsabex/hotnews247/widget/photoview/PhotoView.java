/*
 * An ImageView whose only addition is init(), which undoes any zoom or pan made through view
 * transforms.
 */
package com.calsabex.hotnews247.widget.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 图集中的大图
 */
public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Resets the view to show the whole picture.
     */
    public void init() {
        setScaleType(ScaleType.FIT_CENTER);
        // Scale 1 and translation 0 put the view's own transform back to identity over the fitted
        // image.
        setScaleX(1f);
        setScaleY(1f);
        setTranslationX(0f);
        setTranslationY(0f);
    }
}
