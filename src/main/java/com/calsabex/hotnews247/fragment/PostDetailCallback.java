/*
 * Handles the article detail request. It shows the fragment's spinner when the request starts,
 * decodes the JSON reply into a News and passes it to bindNews, then stops and hides the spinner
 * in onAfter.
 */
package com.calsabex.hotnews247.fragment;

import okhttp3.Call;
import okhttp3.Request;

import android.view.View;

import com.google.gson.Gson;
import com.calsabex.hotnews247.bean.News;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * 新闻详情回调
 *
 **/
class PostDetailCallback extends StringCallback {
    final NewsDetailFragment fragment;

    PostDetailCallback(NewsDetailFragment newsDetailFragment) {
        fragment = newsDetailFragment;
    }

    @Override
    public void onBefore(Request request) {
        super.onBefore(request);
        fragment.progressView.setVisibility(View.VISIBLE);
        fragment.progressView.start();
    }

    @Override
    public void onError(Call call, Exception e) {
    }

    @Override
    public void onResponse(String response) {
        Gson gson = new Gson();
        // Gson returns null for an empty body, and then nothing is bound; malformed JSON throws
        // from here instead.
        News news = gson.fromJson(response,News.class);
        if(news != null){
            fragment.bindNews(news);
        }
    }

    @Override
    public void onAfter() {
        // onAfter runs once the request has finished.
        fragment.progressView.stop();
        fragment.progressView.setVisibility(View.GONE);
        super.onAfter();
    }
}
