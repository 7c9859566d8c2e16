/*
 * Keeps the grid's channel list and the CategoryDao store in step: adding or removing a channel
 * changes the in-memory list and then the store. It records that a change happened, so the caller
 * can decide whether the news tab must reload. The removable flag is only stored here for callers
 * to read.
 */
package com.calsabex.hotnews247.adapter;

import android.content.Context;

import com.calsabex.hotnews247.bean.Channel;
import com.calsabex.hotnews247.storage.CategoryDao;

import java.util.ArrayList;

/**
 * Grid of my channels, shown like the recommended ones. Adding and removing a channel are saved to
 * CategoryDao, so the news tab can reload them; isChanged() tells whether that happened.
 */
public class ChannelAdapter extends ChannelListAdapter {
    private CategoryDao channelStore;
    private boolean isRemovable = false;
    /**
     * Never reset in this class, so once a channel has been added or removed it stays true for the
     * adapter's life.
     */
    private boolean isChanged = false;

    public ChannelAdapter(Context context, ArrayList<Channel> channels) {
        super(context, channels);
        this.channelStore = CategoryDao.getInstance(context);
    }

    public ArrayList<Channel> getChannels() {
        return channels;
    }

    @Override
    public void addChannel(Channel channel) {
        super.addChannel(channel);
        // The superclass adds the channel to the shown list first, then the same channel is
        // written to the store.
        channelStore.addCategory(channel);
        isChanged = true;
    }

    public void removeChannel(int position) {
        // remove(position) throws IndexOutOfBoundsException for a bad position before the store is
        // touched. The store entry is removed by the removed channel's getPa() value.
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

    public void clearSelection() {
        // Passes -1, a position no cell has, so no cell stays highlighted.
        setSelectedPosition(-1);
    }

    public boolean isChanged() {
        return isChanged;
    }
}
