/*
 * Parses one postlist response for PostListFragment and merges it into the fragment's posts. The
 * JSON must hold docs, page and totalpages, and a missing or malformed field drops the response
 * with the list unchanged. A refresh replaces posts, a later page is appended only while hasMore
 * is set, and the last page clears hasMore. onAfter stops both indicators and passes hasMore on to
 * the list.
 */
package com.calsabex.hotnews247.fragment;

import okhttp3.Call;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.calsabex.hotnews247.bean.News;
import com.calsabex.hotnews247.util.TimeFormatter;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

class PostsCallback extends StringCallback {

    final PostListFragment owner;

    PostsCallback(PostListFragment postListFragment) {
        owner = postListFragment;
    }

    @Override
    public void onError(Call call, Exception e) {

    }

    @Override
    public void onResponse(String response) {
        int currentpage;
        int totalpage;
        ArrayList<News> postListTemp;
        try {
            // 获取doc列表值
            JsonObject jsonObject = new JsonParser().parse(response).getAsJsonObject();
            // docs is turned back into JSON text so that Gson can map it to a list of News.
            String docs = jsonObject.get("docs").toString();
            currentpage = jsonObject.get("page").getAsInt();
            totalpage = jsonObject.get("totalpages").getAsInt();
            Gson gson = new Gson();
            // The type token keeps the generic ArrayList<News> type, which a plain class literal
            // would lose.
            postListTemp = gson.fromJson(docs, new PostsTypeToken(this).getType());
        } catch (RuntimeException e) {
            e.printStackTrace();
            return;
        }
        if (owner.isRefresh) {
            owner.posts.clear();
            owner.posts.addAll(postListTemp);
        } else if (owner.hasMore){
            owner.posts.addAll(postListTemp);
        }
        // For example, page 3 of totalpages 3 ends loading, and only a pull-down sets the flag
        // again.
        if (currentpage == totalpage) {
            // 已是最后一页
            owner.hasMore = false;
        }
        owner.refreshAdapter();
    }

    @Override
    public void onAfter() {
        owner.pullListView.onPullDownRefreshComplete();
        owner.pullListView.onPullUpRefreshComplete();
        // Tells the list whether more pages can load, after both indicators have stopped.
        owner.pullListView.setHasMoreData(owner.hasMore);
        owner.pullListView.setLastUpdatedLabel(TimeFormatter.formatRelative(System.currentTimeMillis()));
        owner.pullListView.setLastUpdateTime(System.currentTimeMillis());
        super.onAfter();
    }
}
