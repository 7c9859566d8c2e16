/*
 * Caches the title, source, comment-count, time and image views of a list_item_single_image_c row.
 * NewsListAdapter creates one for typeRightImage rows and stores it as the row's tag. All fields
 * are final, found once by id in the root view.
 */
package com.calsabex.hotnews247.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsabex.hotnews247.R;

public class NewsSingleImageHolderC {
    public final TextView titleView;
    public final TextView sourceView;
    public final TextView commentView;
    public final TextView timeView;
    public final ImageView imageView1;
    public final View rootView;
    final NewsListAdapter owner;

    public NewsSingleImageHolderC(NewsListAdapter adapter, View root) {
        titleView = (TextView) root.findViewById(R.id.tv_title);
        sourceView = (TextView) root.findViewById(R.id.tv_source);
        commentView = (TextView) root.findViewById(R.id.tv_comment_num);
        timeView = (TextView) root.findViewById(R.id.tv_time);
        imageView1 = (ImageView) root.findViewById(R.id.iv);
        owner = adapter;
        rootView = root;
    }
}
