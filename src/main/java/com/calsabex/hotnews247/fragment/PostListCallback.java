/*
 * Handles one page of extra channel-hot posts. It shows the fragment's bottom loading row when the
 * request starts and reads the "docs" array from the JSON object. The decoded posts are appended
 * to channelPosts and the list is refreshed; an empty page shows a "no more data" toast. The row
 * is hidden again in onAfter.
 */
package com.calsabex.hotnews247.fragment;

import okhttp3.Call;
import okhttp3.Request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.calsabex.hotnews247.bean.News;
import com.calsabex.hotnews247.widget.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

/**
 * 频道热点新闻回调
 *
 **/
class PostListCallback extends StringCallback {
    final NewsDetailFragment fragment;

    PostListCallback(NewsDetailFragment newsDetailFragment) {
        fragment = newsDetailFragment;
    }

    @Override
    public void onBefore(Request request) {
        super.onBefore(request);
        fragment.showLoading();
    }


    @Override
    public void onError(Call call, Exception e) {

    }

    @Override
    public void onResponse(String response) {
        ArrayList<News> newses;
        try {
            //解析数据
            JsonParser jsonParser = new JsonParser();
            JsonElement jsonElement = jsonParser.parse(response);
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            // The response must be a JSON object with a "docs" array, or this throws; such an
            // answer is dropped.
            String docs = jsonObject.get("docs").toString();
            Gson gson = new Gson();
            // NewsListTypeToken supplies the ArrayList<News> type, since a plain class literal
            // would lose the element type.
            newses = gson.fromJson(docs, new NewsListTypeToken(this).getType());
        } catch (RuntimeException e) {
            e.printStackTrace();
            return;
        }

        // A null or empty page is treated as the end of the list.
        if(newses != null && newses.size() > 0){
            fragment.channelPosts.addAll(newses);
            // The list view redraws the appended posts only after this notification.
            fragment.channelPostsAdapter.notifyDataSetChanged();
        }else{
            ToastUtils.show(fragment.context,"没有更多数据");
        }
    }

    @Override
    public void onAfter() {
        fragment.hideLoading();
        super.onAfter();
    }
}
