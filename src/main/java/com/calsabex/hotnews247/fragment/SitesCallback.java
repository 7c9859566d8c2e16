/*
 * Runs one node request for SiteListFragment. It shows and starts the progress view before the
 * request, parses the response as a JSON array of sites into a new list adapter, sets the empty
 * image, and stops and hides the progress afterwards.
 */
package com.calsabex.hotnews247.fragment;

import android.view.View;

import okhttp3.Call;
import okhttp3.Request;

import com.google.gson.Gson;
import com.calsabex.hotnews247.adapter.SiteListAdapter;
import com.calsabex.hotnews247.bean.Site;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

class SitesCallback extends StringCallback {

    final SiteListFragment owner;

    SitesCallback(SiteListFragment siteListFragment) {
        owner = siteListFragment;
    }

    @Override
    public void onBefore(Request request) {
        super.onBefore(request);
        owner.progress.setVisibility(View.VISIBLE);
        owner.progress.start();
    }

    @Override
    public void onError(Call call, Exception e) {

    }

    @Override
    public void onResponse(String response) {
        Gson gson = new Gson();
        // An empty body makes Gson return null, which the check below allows for.
        ArrayList<Site> siteList = gson.fromJson(response, new SitesTypeToken(this).getType());
        // A null or empty list keeps the previous adapter, so sites already shown stay on screen.
        if (siteList != null && siteList.size() > 0) {
            owner.siteAdapter = new SiteListAdapter(owner.context, siteList);
            owner.listView.setAdapter(owner.siteAdapter);
        }
        // With no adapter yet, an empty first response shows the empty image too.
        if (owner.siteAdapter == null || owner.siteAdapter.getCount() == 0) {
            owner.emptyView.setVisibility(View.VISIBLE);
        } else {
            owner.emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAfter() {
        owner.progress.stop();
        owner.progress.setVisibility(View.GONE);
        super.onAfter();
    }
}
