/*
 * Checks that SearchResultActivity lists results for each query type and pages them 20 at a time.
 * It also checks that a tapped result opens the detail with the whole list and records it in the
 * browse history, and that a tap on the title opens a new search. The open and scrollToEnd helpers
 * wait for loading to finish and return the number of rows, so the asserts compare plain counts.
 */
package com.calsabex.hotnews247.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.calsabex.hotnews247.AppTest;
import com.calsabex.hotnews247.PullLists;
import com.calsabex.hotnews247.R;
import com.calsabex.hotnews247.bean.News;
import com.calsabex.hotnews247.pullrefreshview.PullToRefreshListView;
import com.calsabex.hotnews247.storage.BrowseDao;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class SearchResultActivityTest extends AppTest {

    /**
     * The activity being driven, replaced on each call to open.
     */
    private SearchResultActivity activity;

    @Test
    public void resultsPageByTwentyAndOpenDetailOrNewSearch() {
        assertEquals(1, open("search", "量子"));
        assertEquals(7, open("tag", "手机"));
        assertEquals(13, open("src", "新华社"));
        // No results shows the empty view instead of the list.
        assertEquals(0, open("search", "无此词"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.result_empty_view).getVisibility());

        // 。 ends every body: 45 results, 20 to a page
        assertEquals(20, open("search", "。"));
        // 45 results give rows of 20, then 40, then 45. The third page is short, which ends the
        // paging.
        assertEquals(40, scrollToEnd());
        assertEquals(45, scrollToEnd());
        assertEquals("没有更多数据", PullLists.footer(results()));
        assertTrue(activity.findViewById(R.id.result_empty_view).getVisibility() != View.VISIBLE);

        PullLists.tap(results(), 2);
        List<News> passed = PullLists.detailList(shadowOf(activity).getNextStartedActivity(), 2);
        // The detail gets all 45 loaded results, not only the last page, so it can page across
        // them.
        assertEquals(45, passed.size());
        // The tapped news becomes the first entry in the browse history.
        assertEquals(passed.get(2).get_id(), BrowseDao.getInstance(activity).getBrowseList().get(0).get_id());

        TextView title = activity.findViewById(R.id.result_title_text);
        assertEquals("。", title.getText().toString());
        title.performClick();
        assertEquals(CommonSearchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens the results for that key and returns how many are listed once the first page is in. */
    private int open(String type, String key) {
        // The intent has no component; buildActivity sets the class.
        Intent intent = new Intent().putExtra("type", type).putExtra("key", key);
        activity = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        idleFor(600);
        // ListView wraps its adapter in a HeaderViewListAdapter once header or footer views are
        // added, so this waits until the first page is bound.
        waitFor(() -> results().getRefreshableView().getAdapter() instanceof HeaderViewListAdapter);
        return PullLists.rows(results());
    }

    private int scrollToEnd() {
        PullLists.scrollToEnd(results());
        // The footer reads 正在加载... while the next page loads, so a change from that text means the
        // load is done.
        waitFor(() -> !"正在加载...".equals(PullLists.footer(results())));
        return PullLists.rows(results());
    }

    private PullToRefreshListView results() {
        return (PullToRefreshListView) activity.findViewById(R.id.news_listview);
    }
}
