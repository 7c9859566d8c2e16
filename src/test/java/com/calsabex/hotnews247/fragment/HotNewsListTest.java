package com.calsabex.hotnews247.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.calsabex.hotnews247.AppTest;
import com.calsabex.hotnews247.PullLists;
import com.calsabex.hotnews247.MainActivity;
import com.calsabex.hotnews247.R;
import com.calsabex.hotnews247.activity.WebViewActivity;
import com.calsabex.hotnews247.bean.News;
import com.calsabex.hotnews247.pullrefreshview.PullToRefreshListView;
import com.calsabex.hotnews247.storage.BrowseDao;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

import lib.daimajia.slider.SliderLayout;

public class HotNewsListTest extends AppTest {

    @Test
    public void hotListPagesToTheEndAndOpensBillboardsAndNews() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.findViewById(R.id.news_listview) != null);
        PullToRefreshListView ptr = main.findViewById(R.id.news_listview);
        waitFor(() -> PullLists.rows(ptr) == 20 && ptr.getRefreshableView().getHeaderViewsCount() == 1);
        SliderLayout slider = main.findViewById(R.id.slider);
        assertEquals(3, slider.getChildCount());

        PullLists.scrollToEnd(ptr);
        waitFor(() -> PullLists.rows(ptr) == 40);
        assertEquals("n21", PullLists.news(ptr, 20).get_id());
        PullLists.scrollToEnd(ptr);
        waitFor(() -> PullLists.rows(ptr) == 45);
        assertEquals("n45", PullLists.news(ptr, 44).get_id());
        assertEquals("没有更多数据", PullLists.footer(ptr));
        PullLists.scrollToEnd(ptr);
        assertEquals("没有更多数据", PullLists.footer(ptr));
        idleFor(500);
        assertEquals(45, PullLists.rows(ptr));

        // a pull-down reloads page 1 and the billboards, and paging starts again
        View oldSlide = slider.getChildAt(0);
        PullLists.pullDown(ptr);
        waitFor(() -> PullLists.rows(ptr) == 20 && slider.getChildAt(0) != oldSlide);
        PullLists.scrollToEnd(ptr);
        waitFor(() -> PullLists.rows(ptr) == 40);
        assertEquals(1, ptr.getRefreshableView().getHeaderViewsCount());
        assertEquals(3, slider.getChildCount());

        slider.getChildAt(1).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("/page/b2"));
        assertEquals("冬季运动会倒计时", page.getStringExtra("title"));

        PullLists.tap(ptr, 24);
        ArrayList<News> list = PullLists.detailList(shadowOf(main).getNextStartedActivity(), 24);
        assertEquals(40, list.size());
        assertEquals("n25", list.get(24).get_id());
        assertEquals("n25", BrowseDao.getInstance(main).getBrowseList().get(0).get_id());
    }
}
