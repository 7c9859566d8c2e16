/*
 * Drives the channel-list request of the category manager. The loading view is shown and started
 * before the request goes out, and stopped and hidden in onAfter. A reply is parsed from JSON into
 * channels, and the other-channel grid is filled with what excludeSelected returns. A network
 * error only shows a toast.
 */
package com.calsabex.hotnews247.activity;

import okhttp3.Call;
import okhttp3.Request;

import android.view.View;

import com.google.gson.Gson;
import com.calsabex.hotnews247.R;
import com.calsabex.hotnews247.adapter.ChannelListAdapter;
import com.calsabex.hotnews247.bean.Channel;
import com.calsabex.hotnews247.util.ResourceUtils;
import com.calsabex.hotnews247.widget.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

class ChannelListCallback extends StringCallback {
    final CategoryManagerActivity activity;

    ChannelListCallback(CategoryManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBefore(Request request) {
        super.onBefore(request);
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.loadingView.start();
    }

    @Override
    public void onError(Call call, Exception e) {
        ToastUtils.show(activity, ResourceUtils.getString(R.string.network_uncool));
    }

    @Override
    public void onResponse(String response) {

        Gson gson = new Gson();
        // The token subclass keeps the generic type ArrayList<Channel>, which a plain class
        // literal loses to erasure.
        ArrayList<Channel> channelList = gson.fromJson(response, new ChannelListTypeToken(this).getType());

        // A null or empty result leaves the grid's current adapter in place.
        if (channelList != null && channelList.size() > 0) {
            activity.otherChannelAdapter = new ChannelListAdapter(activity, activity.excludeSelected(channelList));
            activity.otherChannelGrid.setAdapter(activity.otherChannelAdapter);
        }
    }

    @Override
    public void onAfter() {
        activity.loadingView.stop();
        activity.loadingView.setVisibility(View.GONE);
        super.onAfter();
    }
}
