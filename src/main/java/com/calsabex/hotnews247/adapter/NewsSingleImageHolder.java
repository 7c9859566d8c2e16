/*
 * Caches the title, source, comment-count, time and single image views of one row. The views are
 * found once by id in the root view, so later binds skip findViewById. The owning adapter and the
 * root view are kept too. Every field is final and assigned once in the constructor.
 */
package com.calsabex.hotnews247.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsabex.hotnews247.R;

public class NewsSingleImageHolder {
    public final TextView titleView;
    public final TextView sourceView;
    public final TextView commentView;
    public final TextView timeView;
    public final ImageView imageView1;
    public final View rootView;
    /**
     * Stored for reference only; nothing in this class reads it.
     */
    final NewsAdapter owner;

    public NewsSingleImageHolder(NewsAdapter adapter, View root) {
        titleView = (TextView) root.findViewById(R.id.tv_title);
        sourceView = (TextView) root.findViewById(R.id.tv_source);
        commentView = (TextView) root.findViewById(R.id.tv_comment_num);
        timeView = (TextView) root.findViewById(R.id.tv_time);
        imageView1 = (ImageView) root.findViewById(R.id.iv);
        owner = adapter;
        rootView = root;
    }
}
