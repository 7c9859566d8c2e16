/*
 * Handles one page of news for a NewsListFragment. It parses the paging fields and the docs array,
 * replaces or extends newsList, and ends paging at the last page. onAfter then closes both refresh
 * indicators and stamps the update time, whatever the response held.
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

class NewsPageCallback extends StringCallback {

    final NewsListFragment fragment;

    NewsPageCallback(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e) {

    }

    @Override
    public void onResponse(String data) {
        int page;
        int totalpages;
        ArrayList<News> docList;
        try {
            // A body that is not an object, or lacks any of these fields, throws here; such an
            // answer is dropped and the list stays as it was.
            JsonObject obj = new JsonParser().parse(data).getAsJsonObject();
            // "docs" holds the news of the requested page
            String docsData = obj.get("docs").toString();
            page = obj.get("page").getAsInt();
            totalpages = obj.get("totalpages").getAsInt();
            docList = new Gson().fromJson(docsData, new NewsTypeToken(this).getType());
        } catch (RuntimeException e) {
            e.printStackTrace();
            return;
        }
        // A first page replaces the list. Later pages are appended only while hasMore holds, so a
        // page arriving after the last one is not added.
        if (fragment.firstPage) {
            fragment.newsList.clear();
            fragment.newsList.addAll(docList);
        } else {
            if (fragment.hasMore) {
                fragment.newsList.addAll(docList);
            }
        }
        // For example, with totalpages 3, the response for page 3 clears hasMore, and onAfter
        // passes that on to the refresh view.
        if (page == totalpages) {
            fragment.hasMore = false;
        }
        fragment.updateAdapter();
    }

    @Override
    public void onAfter() {
        fragment.refreshView.onPullDownRefreshComplete();
        fragment.refreshView.onPullUpRefreshComplete();
        // Tells the view whether more pages remain, using hasMore as onResponse left it.
        fragment.refreshView.setHasMoreData(fragment.hasMore);
        fragment.refreshView.setLastUpdatedLabel(TimeFormatter.formatRelative(System.currentTimeMillis()));
        fragment.refreshView.setLastUpdateTime(System.currentTimeMillis());
        super.onAfter();
    }

}
