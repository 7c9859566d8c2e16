/*
 * Caches the title, source, comment count, date and image views of a single-image news row, found
 * by id in the given item view. NewsAdapter can then bind recycled rows without repeated lookups.
 */
package com.calsabex.hotnews247.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsabex.hotnews247.R;

public class SingleImageNewsViewHolder
{
    final NewsAdapter adapter;

    public final TextView titleView;
    public final TextView sourceView;
    public final TextView commentView;
    public final TextView dateView;
    public final ImageView imageView;

    /**
     * The row's root view, kept together with the children looked up inside it.
     */
    public final View itemView;

    public SingleImageNewsViewHolder(NewsAdapter adapter, View itemView)
    {
        this.adapter = adapter;

        titleView = (TextView) itemView.findViewById(R.id.title);
        sourceView = (TextView) itemView.findViewById(R.id.source);
        commentView = (TextView) itemView.findViewById(R.id.comment_count);
        dateView = (TextView) itemView.findViewById(R.id.datetime);
        imageView = (ImageView) itemView.findViewById(R.id.image);

        this.itemView = itemView;
    }
}
