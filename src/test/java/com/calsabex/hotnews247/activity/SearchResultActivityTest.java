package com.calsabex.hotnews247.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calsabex.hotnews247.AppTest;
import com.calsabex.hotnews247.R;
import com.calsabex.hotnews247.bean.News;
import com.calsabex.hotnews247.pullrefreshview.PullToRefreshListView;
import com.calsabex.hotnews247.storage.BrowseDao;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class SearchResultActivityTest extends AppTest {

    private SearchResultActivity activity;

    @Test
    public void resultsPageByTwentyAndOpenDetailOrNewSearch() {
        assertEquals(1, open("search", "量子"));
        assertEquals(7, open("tag", "手机"));
        assertEquals(13, open("src", "新华社"));
        assertEquals(0, open("search", "无此词"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.result_empty_view).getVisibility());

        // 。 ends every body: 45 results, 20 to a page
        assertEquals(20, open("search", "。"));
        assertEquals(40, scrollToEnd());
        assertEquals(45, scrollToEnd());
        assertEquals("没有更多数据", footerText());
        assertTrue(activity.findViewById(R.id.result_empty_view).getVisibility() != View.VISIBLE);

        ListView rows = refreshable();
        idleFor(100);
        rows.performItemClick(rows.getChildAt(2), 2, 2);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("pageindex", -1));
        List<News> passed = (List<News>) detail.getSerializableExtra("list");
        assertEquals(45, passed.size());
        assertEquals(passed.get(2).get_id(), BrowseDao.getInstance(activity).getBrowseList().get(0).get_id());

        TextView title = activity.findViewById(R.id.result_title_text);
        assertEquals("。", title.getText().toString());
        title.performClick();
        assertEquals(CommonSearchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens the results for that key and returns how many are listed once the first page is in. */
    private int open(String type, String key) {
        Intent intent = new Intent().putExtra("type", type).putExtra("key", key);
        activity = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        idleFor(600);
        waitFor(() -> refreshable().getAdapter() instanceof HeaderViewListAdapter);
        return listed();
    }

    private int scrollToEnd() {
        ListView rows = refreshable();
        int before = listed();
        rows.setSelection(before - 1);
        idleFor(100);
        ((PullToRefreshListView) activity.findViewById(R.id.news_listview))
                .onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> !"正在加载...".equals(footerText()));
        return listed();
    }

    private ListView refreshable() {
        return ((PullToRefreshListView) activity.findViewById(R.id.news_listview)).getRefreshableView();
    }

    private String footerText() {
        ListAdapter adapter = refreshable().getAdapter();
        ViewGroup footer = (ViewGroup) adapter.getView(adapter.getCount() - 1, null, refreshable());
        return ((TextView) ((ViewGroup) footer.getChildAt(0)).getChildAt(1)).getText().toString();
    }

    private int listed() {
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) refreshable().getAdapter();
        return adapter == null ? 0 : adapter.getWrappedAdapter().getCount();
    }
}
