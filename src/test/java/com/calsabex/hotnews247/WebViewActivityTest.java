/*
 * Checks what WebViewActivity does with the url and title extras. An http address is loaded, and
 * its title comes from the page's title tag unless one is given. Any other scheme loads nothing
 * and shows an error toast. The open helper builds a fresh activity for each case.
 */
package com.calsabex.hotnews247;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.calsabex.hotnews247.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class WebViewActivityTest extends AppTest {

    @Test
    public void loadsHttpAddressTitledFromThePageOrAsGivenOtherAddressesToast() {
        // Turns the API base into a page address on the same server.
        String url = server.baseUrl().replace("mobileapp/", "page/b1");
        WebViewActivity page = open(url, null);
        WebView webView = page.findViewById(R.id.news_detail_webview);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        // The engine reports the page start, which fetches the page's <title>.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, url, null);
        TextView title = page.findViewById(R.id.top_title);
        waitFor(() -> title.length() > 0);
        assertEquals("年度科技盛会开幕", title.getText().toString());

        page = open(url, "给定标题");
        assertEquals("给定标题", ((TextView) page.findViewById(R.id.top_title)).getText().toString());

        // An ftp address must not be passed to the WebView.
        page = open("ftp://127.0.0.1/page/b1", null);
        assertNull(shadowOf((WebView) page.findViewById(R.id.news_detail_webview)).getLastLoadedUrl());
        assertEquals("加载网页出错", ShadowToast.getTextOfLatestToast());
    }

    private static WebViewActivity open(String url, String title) {
        // A null title is still put as an extra, which takes the given-title branch out of play.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", url).putExtra("title", title);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }
}
