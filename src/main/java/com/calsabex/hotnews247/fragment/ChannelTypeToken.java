/*
 * Gives Gson the full type ArrayList<Channel>. A TypeToken subclass keeps its type argument at run
 * time, and getType returns it.
 */
package com.calsabex.hotnews247.fragment;

import com.google.gson.reflect.TypeToken;
import com.calsabex.hotnews247.bean.Channel;

import java.util.ArrayList;

class ChannelTypeToken extends TypeToken<ArrayList<Channel>> {

    final ChannelCallback callback;

    ChannelTypeToken(ChannelCallback callback) {
        this.callback = callback;
    }

}
