/*
 * Caches the title, source, comment count and date views of a text-only news row, found by id in
 * the given item view, so that NewsAdapter binds recycled rows without repeated lookups.
 */
package com.calsabex.hotnews247.adapter;

import android.view.View;
import android.widget.TextView;

import com.calsabex.hotnews247.R;

public class TextNewsViewHolder
{
    final NewsAdapter adapter;

    public final TextView titleView;
    public final TextView sourceView;
    public final TextView commentView;
    public final TextView dateView;

    public final View itemView;

    public TextNewsViewHolder(NewsAdapter adapter, View itemView)
    {
        this.adapter = adapter;

        titleView = (TextView) itemView.findViewById(R.id.title);
        sourceView = (TextView) itemView.findViewById(R.id.source);
        commentView = (TextView) itemView.findViewById(R.id.comment_count);
        dateView = (TextView) itemView.findViewById(R.id.datetime);

        this.itemView = itemView;
    }
}
