/*
 * Shows a list of strings in fav_item rows, each with a title and a close image. Tapping close
 * hands the string and its position to DeleteClickListener. That listener removes the keyword
 * through the SearchHistoryDao held here and, on success, removes the row from items and refreshes
 * the list. items and historyStore are package-visible so the listener can reach them.
 */
package com.calsabex.hotnews247.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsabex.hotnews247.R;
import com.calsabex.hotnews247.storage.SearchHistoryDao;

import java.util.List;

public class FavoriteListAdapter extends BaseAdapter
{
    private Context             context;
    List<String> items = null;
    SearchHistoryDao historyStore = null;

    public FavoriteListAdapter(Context context, List<String> items)
    {
        this.context = context;
        this.items = items;

        historyStore = SearchHistoryDao.getInstance(context);
    }

    public int getCount()
    {
        return items.size();
    }

    public Object getItem(int position)
    {
        return items.get(position);
    }

    /**
     * The id is just the position, so ids shift when a row above is removed.
     */
    public long getItemId(int position)
    {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        FavoriteViewHolder viewHolder = null;
        
        // A recycled row already carries its holder as its tag, so views are inflated and looked
        // up only for new rows.
        if (null == convertView)
        {
            viewHolder = new FavoriteViewHolder(this);
            
            convertView = LayoutInflater.from(this.context).inflate(R.layout.fav_item,null);
            
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.title);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.close);
            
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (FavoriteViewHolder) convertView.getTag();
        }

        final String item = items.get(position);
        viewHolder.titleView.setText(item);
        // A fresh listener is set on every bind because a recycled row may now show a different
        // item and position.
        viewHolder.imageView.setOnClickListener(new DeleteClickListener(this, item, position));
        
        return convertView;
    }
}
