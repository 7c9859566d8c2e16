/*
 * Caches a row's title, source, comment-count and time views plus three image views looked up as
 * iv1, iv2 and iv3. The lookups happen once, so binding several images per row avoids repeated
 * findViewById calls. The owning adapter and root view are stored alongside. Every field is final
 * and assigned in the constructor.
 */
package com.calsabex.hotnews247.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsabex.hotnews247.R;

public class NewsTripleImageHolder {
    public final TextView titleView;
    public final TextView sourceView;
    public final TextView commentView;
    public final TextView timeView;
    public final ImageView imageView1;
    public final ImageView imageView2;
    public final ImageView imageView3;
    public final View rootView;
    /**
     * Kept alongside the views; this class does not read it.
     */
    final NewsAdapter owner;

    public NewsTripleImageHolder(NewsAdapter adapter, View root) {
        titleView = (TextView) root.findViewById(R.id.tv_title);
        sourceView = (TextView) root.findViewById(R.id.tv_source);
        commentView = (TextView) root.findViewById(R.id.tv_comment_num);
        timeView = (TextView) root.findViewById(R.id.tv_time);
        imageView1 = (ImageView) root.findViewById(R.id.iv1);
        imageView2 = (ImageView) root.findViewById(R.id.iv2);
        imageView3 = (ImageView) root.findViewById(R.id.iv3);
        owner = adapter;
        rootView = root;
    }
}
