/*
 * Receives a page of search results as JSON and merges it into the activity's news list. The
 * reply's docs array is parsed into news items. On a refresh they replace the list; on a load-more
 * they are appended while more pages remain. Reaching the last page clears hasMore, and onAfter
 * closes both refresh indicators and stamps the update time.
 */
package com.calsabex.hotnews247.activity;

import okhttp3.Call;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.calsabex.hotnews247.R;
import com.calsabex.hotnews247.bean.News;
import com.calsabex.hotnews247.util.TimeFormatter;
import com.calsabex.hotnews247.util.ResourceUtils;
import com.calsabex.hotnews247.widget.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

class SearchResultCallback extends StringCallback {
    final SearchResultActivity activity;

    SearchResultCallback(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        ToastUtils.show(activity, ResourceUtils.getString(R.string.network_uncool));
    }

    @Override
    public void onResponse(String response) {
        int pageno;
        int totalpage;
        ArrayList<News> tempList;
        try {
            JsonParser parser = new JsonParser();
            // The response must be an object with docs, page and totalpages. A missing key makes
            // get return null, and the next call throws; such an answer is dropped.
            JsonObject object = parser.parse(response).getAsJsonObject();
            String docs = object.get("docs").toString();
            pageno = object.get("page").getAsInt();
            totalpage = object.get("totalpages").getAsInt();

            Gson gson = new Gson();
            tempList = gson.fromJson(docs, new NewsListTypeToken(this).getType());
        } catch (RuntimeException e) {
            e.printStackTrace();
            return;
        }
        // isRefresh is set by a pull-down in SearchRefreshListener, so that path starts the list
        // over from this page.
        if (activity.isRefresh) {
            activity.newsList.clear();
            activity.newsList.addAll(tempList);
        } else if (activity.hasMore) {
            activity.newsList.addAll(tempList);
        }
        // Compared for equality only, e.g. page 3 of 3 clears hasMore, so later pull-ups append
        // nothing.
        if (pageno == totalpage) {
            activity.hasMore = false;
        }
        activity.updateList();
    }

    @Override
    public void onAfter() {
        activity.refreshListView.onPullDownRefreshComplete();
        activity.refreshListView.onPullUpRefreshComplete();
        activity.refreshListView.setHasMoreData(activity.hasMore);
        activity.refreshListView.setLastUpdatedLabel(TimeFormatter.formatRelative(System.currentTimeMillis()));
        activity.refreshListView.setLastUpdateTime(System.currentTimeMillis());
        super.onAfter();
    }
}
