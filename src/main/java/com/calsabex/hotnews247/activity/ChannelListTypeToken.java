/*
 * Gson type token that captures ArrayList<Channel>, so a JSON array can be parsed into a typed
 * channel list.
 */
package com.calsabex.hotnews247.activity;

import com.google.gson.reflect.TypeToken;
import com.calsabex.hotnews247.bean.Channel;

import java.util.ArrayList;

class ChannelListTypeToken extends TypeToken<ArrayList<Channel>> {
    final ChannelListCallback callback;

    ChannelListTypeToken(ChannelListCallback callback) {
        this.callback = callback;
    }
}
