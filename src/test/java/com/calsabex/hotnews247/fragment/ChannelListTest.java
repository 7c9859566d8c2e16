/*
 * Checks a channel page on the main screen. It selects the 科技 tab, loads pages of 20 until a short
 * page of 2 ends the list, and restarts paging with a pull-down. A tapped row opens the detail
 * with every loaded news and is recorded as browsed. Tabs and pages are found through
 * HotFragmentTest's helpers, and each step waits for the row count it expects.
 */
package com.calsabex.hotnews247.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import com.calsabex.hotnews247.AppTest;
import com.calsabex.hotnews247.HotFragmentTest;
import com.calsabex.hotnews247.PullLists;
import com.calsabex.hotnews247.MainActivity;
import com.calsabex.hotnews247.R;
import com.calsabex.hotnews247.bean.News;
import com.calsabex.hotnews247.pullrefreshview.PullToRefreshListView;
import com.calsabex.hotnews247.storage.BrowseDao;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

public class ChannelListTest extends AppTest {

    @Test
    public void channelListPagesToTheEndAndOpensNews() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.findViewById(R.id.indicator) != null);
        ViewGroup tabs = HotFragmentTest.tabStrip(main);
        // Tab 0 comes first, so at least two tabs must exist before the channel tab is taken.
        waitFor(() -> tabs.getChildCount() > 1);
        TextView tab = (TextView) tabs.getChildAt(1);
        assertEquals("科技", tab.getText().toString());
        tab.performClick();
        PostListFragment page = (PostListFragment) HotFragmentTest.page(main, "keji");
        PullToRefreshListView list = page.getView().findViewById(R.id.bases_pullrefreshview);
        waitFor(() -> PullLists.rows(list) == 20);
        PullLists.scrollToEnd(list);
        // The second page adds 2 rows, 22 in all. Being shorter than 20, it is the last page.
        waitFor(() -> PullLists.rows(list) == 22);
        for (int i = 0; i < 22; i++) {
            // Every row must belong to the keji channel.
            assertEquals("keji", PullLists.news(list, i).getPa());
        }
        assertEquals("没有更多数据", PullLists.footer(list));
        // Scrolling to the end again after the last page loads nothing and keeps the end footer.
        PullLists.scrollToEnd(list);
        assertEquals("没有更多数据", PullLists.footer(list));

        // a pull-down after the last page reloads page 1, and paging starts again
        PullLists.pullDown(list);
        // The pull-down replaces the list with page 1, and the next scroll loads page 2 again.
        waitFor(() -> PullLists.rows(list) == 20);
        PullLists.scrollToEnd(list);
        waitFor(() -> PullLists.rows(list) == 22);

        News last = PullLists.news(list, 21);
        PullLists.tap(list, 21);
        ArrayList<News> sent = PullLists.detailList(shadowOf(main).getNextStartedActivity(), 21);
        // The detail gets all 22 rows, and the tapped one sits at the same index.
        assertEquals(22, sent.size());
        assertEquals(last.get_id(), sent.get(21).get_id());
        assertEquals(last.get_id(), BrowseDao.getInstance(main).getBrowseList().get(0).get_id());
    }
}
