/*
 * Carries the ArrayList<News> type to Gson through its generic superclass; the owner field is only
 * stored.
 */
package com.calsabex.hotnews247.fragment;

import com.google.gson.reflect.TypeToken;
import com.calsabex.hotnews247.bean.News;

import java.util.ArrayList;

class PostsTypeToken extends TypeToken<ArrayList<News>> {

    final PostsCallback owner;

    PostsTypeToken(PostsCallback postsCallback) {
        owner = postsCallback;
    }
}
