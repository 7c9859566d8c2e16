/*
 * Loads the channel list for HotFragment. The progress view shows while the request runs. A
 * non-empty result is stored in the fragment and the CategoryDao cache, and the pager is built
 * from it.
 */
package com.calsabex.hotnews247.fragment;

import okhttp3.Call;
import okhttp3.Request;

import android.view.View;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

class ChannelCallback extends StringCallback {

    final HotFragment fragment;

    ChannelCallback(HotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBefore(Request request) {
        super.onBefore(request);
        fragment.progressView.setVisibility(View.VISIBLE);
        fragment.progressView.start();
    }

    @Override
    public void onError(Call call, Exception ex) {

    }

    @Override
    public void onResponse(String data) {
        fragment.channels = new Gson().fromJson(data, new ChannelTypeToken(this).getType());
        if (fragment.channels != null && fragment.channels.size() > 0) {
            // The cache is refilled only when clearing returns 1. This happens before showChannels
            // inserts its extra first entry into this same list.
            if (fragment.channelCache.clearCategories() == 1) {
                fragment.channelCache.addCategories(fragment.channels);
            }
            fragment.showChannels(fragment.channels);
        }
    }

    @Override
    public void onAfter() {
        fragment.progressView.stop();
        fragment.progressView.setVisibility(View.GONE);
        super.onAfter();
    }

}
