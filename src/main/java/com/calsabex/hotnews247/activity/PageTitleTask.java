/*
 * Background task that downloads the page at the activity's url with Jsoup and reads its HTML
 * title. Back on the UI thread, it shows the title in the header, or shows a toast when the fetch
 * failed or the title was empty.
 */
package com.calsabex.hotnews247.activity;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.calsabex.hotnews247.widget.ToastUtils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

class PageTitleTask extends AsyncTask<Void, Void, String> {
    final WebViewActivity activity;

    PageTitleTask(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(Void... params) {

        String title = null;
        try {
            Document document = Jsoup.connect(activity.url).get();
            title = document.title();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return title;
    }

    @Override
    protected void onPostExecute(String title) {
        if (!TextUtils.isEmpty(title)) {
            activity.titleText.setText(title);
        } else {
            ToastUtils.show(activity, "解析出错");
        }
        super.onPostExecute(title);
    }
}
