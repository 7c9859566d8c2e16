package com.calsabex.hotnews247.activity;

import a.at;

import android.view.View;

import com.google.gson.Gson;
import com.calsabex.hotnews247.adapter.ChannelListAdapter;
import com.calsabex.hotnews247.bean.Channel;

import java.util.ArrayList;

/**
 * Parses the channel list and binds the channels that excludeSelected keeps to otherChannelGrid.
 */
class ChannelListCallback extends com.zhy.http.okhttp.b.e {
    final CategoryManagerActivity activity;

    ChannelListCallback(CategoryManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(at request) {
        super.a(request);
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.loadingView.a();
    }

    @Override
    public void a(a.h call, Exception e) {

    }

    @Override
    public void a(String response) {

        Gson gson = new Gson();
        // Gson returns null for an empty or "null" body and throws on malformed JSON.
        ArrayList<Channel> channelList = gson.fromJson(response, new ChannelListTypeToken(this).getType());

        // With a null or empty list, otherChannelGrid keeps whatever adapter it had.
        if (channelList != null && channelList.size() > 0) {
            // A fresh adapter replaces the old one on every successful response.
            activity.otherChannelAdapter = new ChannelListAdapter(activity, activity.excludeSelected(channelList));
            activity.otherChannelGrid.setAdapter(activity.otherChannelAdapter);
        }
    }

    @Override
    public void a() {
        activity.loadingView.b();
        activity.loadingView.setVisibility(View.GONE);
        super.a();
    }
}
