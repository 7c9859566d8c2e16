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
import com.calsabex.hotnews247.storage.CategoryDao;

import java.util.ArrayList;

/**
 * Grid of my channels. Adding and removing a channel are saved to CategoryDao, so the news tab can
 * reload them; isChanged() tells whether that happened.
 */
public class ChannelAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Channel> channels;
    private CategoryDao channelStore;
    private int selectedPosition = -1;
    private boolean isEditable = true;
    private boolean isRemovable = false;
    private boolean isChanged = false;

    public ChannelAdapter(Context context, ArrayList<Channel> channels) {
        this.context = context;
        this.channels = channels;
        this.channelStore = CategoryDao.getInstance(context);
    }

    @Override
    public int getCount() {
        return channels == null ? 0 : channels.size();
    }

    @Override
    public Object getItem(int position) {
        return getChannel(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_channels, null);
        TextView textView = (TextView) view.findViewById(R.id.text_item);
        Channel channel = getChannel(position);
        textView.setText(!TextUtils.isEmpty(channel.getNav()) ? channel.getNav() : channel.getTi());
        // While a channel moves in, the last cell stays blank; so does the selected one.
        if ((!isEditable && position == channels.size() - 1) || selectedPosition == position) {
            textView.setText("");
        }
        return view;
    }

    public Channel getChannel(int position) {
        return channels.get(position);
    }

    public ArrayList<Channel> getChannels() {
        return channels;
    }

    public void addChannel(Channel channel) {
        channels.add(channel);
        channelStore.addCategory(channel);
        isChanged = true;
        notifyDataSetChanged();
    }

    public void removeChannel(int position) {
        channelStore.removeCategory(channels.remove(position).getPa());
        isChanged = true;
        notifyDataSetChanged();
    }

    public void setRemovable(boolean removable) {
        isRemovable = removable;
    }

    public boolean isRemovable() {
        return isRemovable;
    }

    public void setEditable(boolean editable) {
        isEditable = editable;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void clearSelection() {
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public boolean isChanged() {
        return isChanged;
    }
}
