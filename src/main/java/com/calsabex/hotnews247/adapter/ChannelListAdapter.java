/*
 * Feeds channels into a list view, labelling each row with the channel's nav text or, when that is
 * empty, its ti text. Two pieces of state blank out labels. The selected position always blanks
 * its row. The last row is blanked when editing is off. The channel list is held by reference, so
 * addChannel and removeSelectedChannel change the caller's list and then request a redraw.
 * removeSelectedChannel needs selectedPosition to hold a valid index first.
 */
package com.calsabex.hotnews247.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calsabex.hotnews247.R;
import com.calsabex.hotnews247.bean.Channel;

import java.util.ArrayList;

public class ChannelListAdapter extends BaseAdapter {
    /**
     * -1 means no row is selected; removeSelectedChannel resets it to -1 after removing.
     */
    public int selectedPosition = -1;
    public ArrayList<Channel> channels;
    boolean isEditable = true;
    private Context context;
    private TextView textView;

    @Override
    public Object getItem(int position) {
        return getChannel(position);
    }

    public ChannelListAdapter(Context context, ArrayList<Channel> channels) {
        this.context = context;
        this.channels = channels;
    }

    @Override
    public int getCount() {
        return channels == null ? 0 : channels.size();
    }

    public Channel getChannel(int position) {
        // An empty or null list returns null instead of throwing, but a non-empty list still
        // throws for an out-of-range position.
        return channels == null || channels.size() == 0 ? null : channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call; convertView is not reused, so no state carries over
        // between rows.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_channels, null);
        this.textView = (TextView) view.findViewById(R.id.text_item);
        Channel channel = getChannel(position);

        String nav = channel.getNav();
        String ti = channel.getTi();
        if (!TextUtils.isEmpty(nav)) {
            this.textView.setText(nav);
        } else {
            this.textView.setText(ti);
        }

        // With editing off, the last row keeps its view but shows no text.
        if (isEditable == false && position == channels.size() - 1) {
            this.textView.setText("");
        }

        // The selected row is blanked after the label is set, so this wins over the nav or ti
        // text.
        if (selectedPosition == position) {
            this.textView.setText("");
        }
        return view;
    }

    public void addChannel(Channel item) {
        channels.add(item);
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void removeSelectedChannel() {
        // An int argument selects List.remove(int index), so a selectedPosition of -1 throws
        // IndexOutOfBoundsException.
        channels.remove(selectedPosition);
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * No redraw is requested here, so the new flag shows only on the next getView pass.
     */
    public void setEditable(boolean editable) {
        isEditable = editable;
    }
}
