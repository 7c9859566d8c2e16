/*
 * Lists font size choices, each row shown in the size it names. Every call inflates a new row
 * rather than reusing convertView. Position picks the text size: 0 gives 13dip, 1 gives 16, 2
 * gives 19, and 3 gives 22. getItemId returns 0 for every row.
 */
package com.calsabex.hotnews247.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calsabex.hotnews247.R;

import java.util.ArrayList;

public class FontSizeAdapter extends BaseAdapter
{
    private Context 			context;
    private ArrayList<String> 	items;

    public FontSizeAdapter(Context context, ArrayList<String> list)
    {
        this.context = context;
        this.items = list;
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View row = LayoutInflater.from(this.context).inflate(R.layout.setting_item_fontsize,null);
        TextView text = (TextView) row.findViewById(R.id.text);
		
		// Only positions 0 to 3 set text; a row at position 4 or beyond keeps the layout's default
		// size and shows no item text.
		switch (position)
        {
			case 0:
				text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
				text.setText(items.get(position));
				break;
				
			case 1:
				text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
				text.setText(items.get(position));
				break;
				
			case 2:
				text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
				text.setText(items.get(position));
				break;
				
			case 3:
				text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
				text.setText(items.get(position));
				break;
		}
        return row;
    }
}
