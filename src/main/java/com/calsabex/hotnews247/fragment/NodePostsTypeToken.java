/*
 * Carries the ArrayList<News> type to Gson through its generic superclass; the owner field is only
 * stored.
 */
package com.calsabex.hotnews247.fragment;

import com.google.gson.reflect.TypeToken;
import com.calsabex.hotnews247.bean.News;

import java.util.ArrayList;

class NodePostsTypeToken extends TypeToken<ArrayList<News>> {

    final NodePostsCallback owner;

    NodePostsTypeToken(NodePostsCallback nodePostsCallback) {
        owner = nodePostsCallback;
    }
}
