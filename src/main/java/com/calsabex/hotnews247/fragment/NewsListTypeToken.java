/*
 * Gives Gson the full generic type ArrayList<News>, kept in this subclass, so PostListCallback can
 * decode "docs" into a typed list.
 */
package com.calsabex.hotnews247.fragment;

import com.google.gson.reflect.TypeToken;
import com.calsabex.hotnews247.bean.News;

import java.util.ArrayList;

/**
 * 新闻列表TypeToken
 *
 **/
class NewsListTypeToken extends TypeToken<ArrayList<News>> {
    final PostListCallback owner;

    NewsListTypeToken(PostListCallback postListCallback) {
        owner = postListCallback;
    }
}
