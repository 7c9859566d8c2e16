/*
 * Gives Gson the full type ArrayList<News>. A TypeToken subclass keeps its type argument at run
 * time, and getType returns it.
 */
package com.calsabex.hotnews247.fragment;

import com.google.gson.reflect.TypeToken;
import com.calsabex.hotnews247.bean.News;

import java.util.ArrayList;

class NewsTypeToken extends TypeToken<ArrayList<News>> {

    final NewsPageCallback callback;

    NewsTypeToken(NewsPageCallback callback) {
        this.callback = callback;
    }

}
