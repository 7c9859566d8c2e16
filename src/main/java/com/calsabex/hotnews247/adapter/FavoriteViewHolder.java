/*
 * Holds the title and close views of one fav_item row, so that recycled rows skip findViewById;
 * FavoriteListAdapter.getView fills it in.
 */
package com.calsabex.hotnews247.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class FavoriteViewHolder
{
    final FavoriteListAdapter adapter;

    TextView titleView;
    ImageView imageView;

    FavoriteViewHolder(FavoriteListAdapter adapter)
    {
        this.adapter = adapter;
    }
}
