/*
 * Caches the title, source, comment-count and time views of a list_item_text row. NewsListAdapter
 * creates one for typeText rows, used for any style outside 1 to 5, and stores it as the row tag.
 * This row has no image view.
 */
package com.calsabex.hotnews247.adapter;

import android.view.View;
import android.widget.TextView;

import com.calsabex.hotnews247.R;

public class NewsTextHolder {
    public final TextView titleView;
    public final TextView sourceView;
    public final TextView commentView;
    public final TextView timeView;
    public final View rootView;
    final NewsListAdapter owner;

    public NewsTextHolder(NewsListAdapter adapter, View root) {
        titleView = (TextView) root.findViewById(R.id.tv_title);
        sourceView = (TextView) root.findViewById(R.id.tv_source);
        commentView = (TextView) root.findViewById(R.id.tv_comment_num);
        timeView = (TextView) root.findViewById(R.id.tv_time);
        owner = adapter;
        rootView = root;
    }
}
