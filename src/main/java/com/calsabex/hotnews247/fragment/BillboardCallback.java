/*
 * Handles the billboard response for a NewsListFragment. A non-empty body is parsed into
 * billboards and shown in the list's header slider. When the list is empty, the header is taken
 * off the list instead. Empty bodies and failed requests leave the header as it is.
 */
package com.calsabex.hotnews247.fragment;

import okhttp3.Call;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.calsabex.hotnews247.bean.Billboard;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

class BillboardCallback extends StringCallback {

    final NewsListFragment fragment;

    BillboardCallback(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e) {

    }

    @Override
    public void onResponse(String data) {
        if (!TextUtils.isEmpty(data)) {
            ArrayList<Billboard> billboards = new Gson().fromJson(data, new BillboardTypeToken(this).getType());
            if (billboards != null && billboards.size() > 0) {
                // The header is removed before it is added again, so repeated refreshes keep at
                // most one copy of it in the list.
                if (fragment.listView.getHeaderViewsCount() > 0) {
                    fragment.listView.removeHeaderView(fragment.headerView);
                }
                fragment.listView.addHeaderView(fragment.headerView);
                fragment.showBillboards(billboards);
            } else {
                if (fragment.listView.getHeaderViewsCount() > 0) {
                    fragment.listView.removeHeaderView(fragment.headerView);
                }
            }
        }
    }

}
