package com.calsabex.hotnews247.fragment;

import a.at;
import a.h;

import android.view.View;

import com.google.gson.Gson;
import com.calsabex.hotnews247.bean.News;

/**
 * 新闻详情回调
 *
 **/
class PostDetailCallback extends com.zhy.http.okhttp.b.e {
    final NewsDetailFragment fragment;

    PostDetailCallback(NewsDetailFragment newsDetailFragment) {
        fragment = newsDetailFragment;
    }

    @Override
    public void a(at request) {
        super.a(request);
        fragment.progressView.setVisibility(View.VISIBLE);
        fragment.progressView.a();
    }

    @Override
    public void a(h call, Exception e) {
    }

    @Override
    public void a(String response) {
        Gson gson = new Gson();
        News news = gson.fromJson(response,News.class);
        // Gson can return null, for example for an empty body. In that case nothing is bound and
        // the page keeps its current state.
        if(news != null){
            fragment.bindNews(news);
        }
    }

    @Override
    public void a() {
        fragment.progressView.b();
        fragment.progressView.setVisibility(View.GONE);
        super.a();
    }
}
