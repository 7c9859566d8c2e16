/*
 * Checks that every screen which fetches from the API behaves the same with no network. Each
 * screen shows the network_uncool toast and leaves its list without an adapter. It also checks
 * that no request reaches the API. The test clears the active network through Robolectric's
 * ConnectivityManager shadow. It then points the hotnews.api.base property at a local socket that
 * nobody answers and walks through the main tabs, category manager, search results, news detail
 * and site page. assertToasted keeps a running toast count, so each screen must add its own toast
 * and cannot pass on an earlier one.
 */
package com.calsabex.hotnews247;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.calsabex.hotnews247.activity.CategoryManagerActivity;
import com.calsabex.hotnews247.activity.NewsDetailActivity;
import com.calsabex.hotnews247.activity.SearchResultActivity;
import com.calsabex.hotnews247.activity.SubSrcNewsListActivity;
import com.calsabex.hotnews247.bean.Channel;
import com.calsabex.hotnews247.bean.News;
import com.calsabex.hotnews247.bean.SubChannel;
import com.calsabex.hotnews247.bean.SubSrc;
import com.calsabex.hotnews247.pullrefreshview.PullToRefreshListView;
import com.calsabex.hotnews247.storage.CategoryDao;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;

public class OfflineTest extends AppTest {

    /**
     * How many toasts had been shown when assertToasted last passed; the next call needs a count
     * above this.
     */
    private int toasts;

    /** Each fetching screen toasts network_uncool once at least, and shows no list. */
    private void assertToasted() {
        // Gives the screen's startup work time to run before the toast count is read.
        idleFor(1000);
        assertTrue(ShadowToast.shownToastCount() > toasts);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.network_uncool),
                ShadowToast.getTextOfLatestToast());
        // Moves the baseline up so the next screen has to show a toast of its own.
        toasts = ShadowToast.shownToastCount();
    }

    /**
     * Finds the adapter of a list view whatever its kind, so a null result means nothing was ever
     * bound.
     */
    private static Object adapterOf(View list) {
        // A PullToRefreshListView wraps a ListView that holds the adapter, while grid and plain
        // lists are AdapterViews themselves; any other view fails the cast.
        return list instanceof PullToRefreshListView
                ? ((PullToRefreshListView) list).getRefreshableView().getAdapter()
                : ((AdapterView<?>) list).getAdapter();
    }

    @Test
    public void fetchingScreensToastAndMakeNoRequest() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A null active network is what the app sees as being offline.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // requests would go to this socket, which takes connections and never answers
        try (ServerSocket api = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))) {
            System.setProperty("hotnews.api.base", "http://127.0.0.1:" + api.getLocalPort() + "/mobileapp/");
            try {
                // no cached channels: none fetched; then the sites tab
                MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
                assertToasted();
                // With no channels cached, the tab bar of the main screen stays hidden.
                assertEquals(View.GONE, main.findViewById(R.id.main_tab_bar).getVisibility());
                ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(1).performClick();
                assertToasted();
                assertNull(adapterOf(main.findViewById(R.id.base_listview)));

                // cached channels: the hot and channel lists load nothing, neither on a pull-down
                CategoryDao.getInstance(app).addCategories(new ArrayList<>(Collections.singletonList(
                        new Channel("科技", "科技", "keji", ""))));
                // Rebuilds the main screen so it starts with the channel just stored in
                // CategoryDao.
                main = Robolectric.buildActivity(MainActivity.class).setup().get();
                assertToasted();
                PullToRefreshListView hot = main.findViewById(R.id.news_listview);
                // A pull-down must also refuse to fetch, and it must toast again.
                PullLists.pullDown(hot);
                assertToasted();
                assertNull(adapterOf(hot));
                assertNull(adapterOf(main.findViewById(R.id.bases_pullrefreshview)));

                CategoryManagerActivity manager = Robolectric.buildActivity(CategoryManagerActivity.class).setup().get();
                assertToasted();
                assertNull(adapterOf(manager.findViewById(R.id.otherGridView)));

                SearchResultActivity search = Robolectric.buildActivity(SearchResultActivity.class,
                        new Intent(app, SearchResultActivity.class).putExtra("key", "量子").putExtra("type", "search"))
                        .setup().get();
                assertToasted();
                assertNull(adapterOf(search.findViewById(R.id.news_listview)));

                News news = new News();
                news.set_id("n01");
                // The detail screen gets a one-item list and page index 0, so it would fetch n01.
                // Its title staying empty shows nothing was loaded.
                NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class,
                        new Intent(app, NewsDetailActivity.class).putExtra("pageindex", 0)
                                .putExtra("list", new ArrayList<>(Collections.singletonList(news))))
                        .setup().get();
                assertToasted();
                assertEquals("", ((TextView) detail.findViewById(R.id.title)).getText().toString());

                SubChannel category = new SubChannel();
                category.setCsg("ai");
                category.setCti("人工智能");
                SubSrc site = new SubSrc(new ArrayList<>(Collections.singletonList(category)), "kjqy", "科技前沿",
                        "#1565c0", "", "");
                SubSrcNewsListActivity sitePage = Robolectric.buildActivity(SubSrcNewsListActivity.class,
                        new Intent(app, SubSrcNewsListActivity.class).putExtra("subSrc", site)).setup().get();
                assertToasted();
                assertNull(adapterOf(sitePage.findViewById(R.id.bases_pullrefreshview)));

                // Any app request would have connected and sat in the backlog, so accept would
                // return it. A timeout after 500 ms proves no connection was made.
                api.setSoTimeout(500);
                assertThrows(SocketTimeoutException.class, api::accept);
            } finally {
                // Restores the API base that the other tests use, even when an assertion above has
                // failed.
                System.setProperty("hotnews.api.base", server.baseUrl());
            }
        }
    }
}
