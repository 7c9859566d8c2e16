/*
 * Gson type token that captures ArrayList<News>, used to parse the docs array of a search reply.
 */
package com.calsabex.hotnews247.activity;

import com.google.gson.reflect.TypeToken;
import com.calsabex.hotnews247.bean.News;

import java.util.ArrayList;

class NewsListTypeToken extends TypeToken<ArrayList<News>> {
    final SearchResultCallback callback;

    NewsListTypeToken(SearchResultCallback callback) {
        this.callback = callback;
    }
}
