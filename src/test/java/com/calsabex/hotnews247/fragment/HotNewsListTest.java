/*
 * Drives the main screen's hot news list under Robolectric, against the shared test server and
 * against a local HTTP server that answers every page request with an error object. The first test
 * pages from 20 rows to 40 and then to 45, and checks that the footer keeps its end text and that
 * no more rows arrive. It then pulls down to reset both paging and the three billboard slides, and
 * checks that a billboard and a row each start the expected activity. The second test points the
 * API base property at the error server, and back at the test server before it pulls down.
 */
package com.calsabex.hotnews247.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsabex.hotnews247.AppTest;
import com.calsabex.hotnews247.PullLists;
import com.calsabex.hotnews247.MainActivity;
import com.calsabex.hotnews247.R;
import com.calsabex.hotnews247.activity.WebViewActivity;
import com.calsabex.hotnews247.bean.Channel;
import com.calsabex.hotnews247.bean.News;
import com.calsabex.hotnews247.pullrefreshview.PullToRefreshListView;
import com.calsabex.hotnews247.storage.BrowseDao;
import com.calsabex.hotnews247.storage.CategoryDao;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import lib.daimajia.slider.SliderLayout;

public class HotNewsListTest extends AppTest {

    @Test
    public void hotListPagesToTheEndAndOpensBillboardsAndNews() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setup() can return before the list view is there, so the test waits for it before
        // looking it up.
        waitFor(() -> main.findViewById(R.id.news_listview) != null);
        PullToRefreshListView ptr = main.findViewById(R.id.news_listview);
        // Twenty rows and exactly one header view show that page 1 and the header have both
        // loaded, so the slide count below is not read while the slider is still empty.
        waitFor(() -> PullLists.rows(ptr) == 20 && ptr.getRefreshableView().getHeaderViewsCount() == 1);
        SliderLayout slider = main.findViewById(R.id.slider);
        assertEquals(3, slider.getChildCount());

        // The second page adds rows 21 to 40, so index 20 holds n21. The third page adds only 5
        // rows (index 44 is n45), after which the footer shows its end text.
        PullLists.scrollToEnd(ptr);
        waitFor(() -> PullLists.rows(ptr) == 40);
        assertEquals("n21", PullLists.news(ptr, 20).get_id());
        PullLists.scrollToEnd(ptr);
        waitFor(() -> PullLists.rows(ptr) == 45);
        assertEquals("n45", PullLists.news(ptr, 44).get_id());
        assertEquals("没有更多数据", PullLists.footer(ptr));
        // A further scroll at the end must not fetch. The footer keeps its text, and after 500 ms
        // of idling the count is still 45.
        PullLists.scrollToEnd(ptr);
        assertEquals("没有更多数据", PullLists.footer(ptr));
        idleFor(500);
        assertEquals(45, PullLists.rows(ptr));

        // a pull-down reloads page 1 and the billboards, and paging starts again
        View oldSlide = slider.getChildAt(0);
        PullLists.pullDown(ptr);
        // Comparing the first slide by identity proves the slider was rebuilt. Waiting for 20 rows
        // alone could pass before the billboards reload.
        waitFor(() -> PullLists.rows(ptr) == 20 && slider.getChildAt(0) != oldSlide);
        PullLists.scrollToEnd(ptr);
        waitFor(() -> PullLists.rows(ptr) == 40);
        // The refresh must not add a second header, and the slider must hold 3 slides, not 6.
        assertEquals(1, ptr.getRefreshableView().getHeaderViewsCount());
        assertEquals(3, slider.getChildCount());

        // Slide index 1 carries billboard b2. Its click starts WebViewActivity with the page URL
        // and the title as extras.
        slider.getChildAt(1).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("/page/b2"));
        assertEquals("冬季运动会倒计时", page.getStringExtra("title"));

        // After the reset and one more page, row 24 is n25. The detail screen gets all 40 loaded
        // rows, and n25 becomes the newest browse entry.
        PullLists.tap(ptr, 24);
        ArrayList<News> list = PullLists.detailList(shadowOf(main).getNextStartedActivity(), 24);
        assertEquals(40, list.size());
        assertEquals("n25", list.get(24).get_id());
        assertEquals("n25", BrowseDao.getInstance(main).getBrowseList().get(0).get_id());
    }

    /** A page answer that is an error object leaves the list empty; a pull-down then loads it. */
    @Test
    public void anErrorAnswerLeavesTheListAsItWas() throws IOException {
        CategoryDao.getInstance(RuntimeEnvironment.getApplication())
                .addCategory(new Channel("科技", "科技", "keji", ""));
        AtomicInteger answered = new AtomicInteger();
        // Port 0 lets the OS choose a free port, which is read back through getAddress below. A
        // backlog of 0 takes the system default.
        HttpServer busy = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        busy.createContext("/postlist", exchange -> {
            // The status is 200, so the client gets a successful HTTP answer whose JSON body is an
            // error object.
            byte[] body = "{\"error\":\"busy\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
            // The counter goes up only after the exchange is closed, so a positive count means a
            // full answer was sent.
            answered.incrementAndGet();
        });
        busy.start();
        // The property is set before the activity is built, so the first page load already goes to
        // the error server.
        System.setProperty("hotnews.api.base", "http://127.0.0.1:" + busy.getAddress().getPort() + "/");
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            PullToRefreshListView ptr = main.findViewById(R.id.news_listview);
            // The test waits for an answer and for the refreshing label to disappear, so the error
            // has been handled before the count of 0 is checked.
            waitFor(() -> answered.get() > 0 && !shows(ptr, "正在刷新..."));
            assertEquals(0, ptr.getRefreshableView().getCount());

            // Switching back before the pull-down sends the retry to the test server.
            System.setProperty("hotnews.api.base", server.baseUrl());
            PullLists.pullDown(ptr);
            waitFor(() -> PullLists.rows(ptr) == 20);
        } finally {
            // The finally block restores the base URL and stops the server even when an assertion
            // fails, so later tests are not pointed at a dead port.
            System.setProperty("hotnews.api.base", server.baseUrl());
            busy.stop(0);
        }
    }

    /** Whether a text view under the view shows this text. */
    private static boolean shows(View view, String text) {
        // Only shown text views match, so a hidden view that still holds the text does not count.
        if (view instanceof TextView) {
            return view.isShown() && text.contentEquals(((TextView) view).getText());
        }
        // Searches depth first and stops at the first match. A view that is neither a TextView nor
        // a ViewGroup gives false.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
