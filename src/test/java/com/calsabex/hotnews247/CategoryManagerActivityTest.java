/*
 * Tests the channel manager. The cache is seeded, the manager is opened from the main screen's
 * more button, and taps move channels between the user's grid and the recommended grid. The test
 * then checks the cache and the main screen's rebuilt tabs once the result is returned. Also
 * covers CategoryDao refusing duplicate pa values and the toast for a failed recommended list.
 */
package com.calsabex.hotnews247;

import static com.calsabex.hotnews247.HotFragmentTest.page;
import static com.calsabex.hotnews247.HotFragmentTest.pas;
import static com.calsabex.hotnews247.HotFragmentTest.tabTitles;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.calsabex.hotnews247.activity.CategoryManagerActivity;
import com.calsabex.hotnews247.bean.Channel;
import com.calsabex.hotnews247.pullrefreshview.PullToRefreshListView;
import com.calsabex.hotnews247.storage.CategoryDao;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class CategoryManagerActivityTest extends AppTest {

    static final Channel KEJI = new Channel("科技", "科技", "keji", "");
    static final Channel TIYU = new Channel("体育", "体育", "tiyu", "");

    @Test
    public void tapsMoveChannelsBetweenGridsAndSaveThemAndTheNewsTabRebuildsItsTabs() {
        CategoryDao cache = CategoryDao.getInstance(RuntimeEnvironment.getApplication());
        cache.addCategories(asList(KEJI, TIYU));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup strip = HotFragmentTest.tabStrip(main);
        // Selects the 科技 tab first, so the result is later handled while a channel other than 热点
        // is current.
        strip.getChildAt(1).performClick();
        main.findViewById(R.id.main_tab_more_btn).performClick();
        Intent request = shadowOf(main).getNextStartedActivity();
        // The manager is built from the very intent main started, so its result can be handed back
        // to main for that request.
        CategoryManagerActivity manager = Robolectric.buildActivity(CategoryManagerActivity.class, request)
                .setup().get();
        GridView mine = manager.findViewById(R.id.userGridView);
        GridView others = manager.findViewById(R.id.otherGridView);
        waitFor(() -> others.getChildCount() > 0);
        assertEquals(asList("科技", "体育"), names(mine));
        // The recommended grid shows only the server's channels that are not already cached, here
        // 财经 and 汽车.
        assertEquals(asList("财经", "汽车"), names(others));

        // Each tap moves the tapped cell to the end of the other grid: 汽车 joins mine, then 科技
        // leaves mine, then 财经 joins mine.
        tap(others, 1);
        assertEquals(asList("科技", "体育", "汽车"), names(mine));
        assertEquals(asList("财经"), names(others));
        tap(mine, 0);
        assertEquals(asList("体育", "汽车"), names(mine));
        assertEquals(asList("财经", "科技"), names(others));
        tap(others, 0);
        assertEquals(asList("体育", "汽车", "财经"), names(mine));
        assertEquals(asList("科技"), names(others));
        // The cache already holds the user's grid in its final order, before the back button is
        // pressed.
        assertEquals(asList("tiyu", "qiche", "caijing"), pas(cache.getCategories()));

        manager.findViewById(R.id.back_button).performClick();
        ShadowActivity result = shadowOf(manager);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        // receiveResult hands main the manager's result for the original request.
        shadowOf(main).receiveResult(request, result.getResultCode(), result.getResultIntent());
        assertEquals(asList("热点", "体育", "汽车", "财经"), tabTitles(main));
        // managed from the 科技 tab: the rebuilt tabs show 热点, and refresh reloads it from the top
        PullToRefreshListView hot = page(main, "").getView().findViewById(R.id.news_listview);
        waitFor(() -> PullLists.rows(hot) == 20);
        PullLists.scrollToEnd(hot);
        waitFor(() -> PullLists.rows(hot) == 40);
        // Zeroing the icon's rotation first lets the later check show that the refresh click
        // started a spin.
        main.findViewById(R.id.main_refresh_icon).setRotation(0);
        main.findViewById(R.id.main_refresh_button).performClick();
        waitFor(() -> PullLists.rows(hot) == 20);
        idleFor(100);
        assertEquals(0, hot.getRefreshableView().getFirstVisiblePosition());
        assertTrue(main.findViewById(R.id.main_refresh_icon).getRotation() > 0);
        // the last tab, past the end of the tabs shown before
        strip.getChildAt(3).performClick();
        // Tab 3 is 财经, the last of the four rebuilt tabs, and selecting it sets the current
        // channel to its pa.
        assertEquals("caijing", AppGl.getInstance().getChannel());
    }

    @Test
    public void aDuplicateChannelIsRefusedAndABatchHoldingOneIsRolledBack() {
        CategoryDao cache = CategoryDao.getInstance(RuntimeEnvironment.getApplication());
        // addCategory returns 1 for an insert and 0 when the pa already exists, even under another
        // name.
        assertEquals(1, cache.addCategory(KEJI));
        assertEquals(0, cache.addCategory(new Channel("科学", "科学", "keji", "")));
        // A batch returns 0 if any member is a duplicate, and none of it is kept: TIYU is absent
        // afterwards.
        assertEquals(0, cache.addCategories(asList(TIYU, KEJI)));
        assertEquals(asList("keji"), pas(cache.getCategories()));
        assertEquals(1, cache.removeCategory("keji"));
        // Once keji is removed, the same batch inserts both, keeping list order.
        assertEquals(1, cache.addCategories(asList(TIYU, KEJI)));
        assertEquals(asList("tiyu", "keji"), pas(cache.getCategories()));
    }

    @Test
    public void aFailedRecommendedListIsToasted() {
        // Pointing the base URL at a path the server does not serve makes the recommended list
        // fetch fail.
        System.setProperty("hotnews.api.base", server.baseUrl() + "missing/");
        try {
            Robolectric.buildActivity(CategoryManagerActivity.class).setup();
            waitFor(() -> ShadowToast.shownToastCount() > 0);
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.network_uncool),
                    ShadowToast.getTextOfLatestToast());
        } finally {
            // Restored in finally, so the later tests of this class, which share the static
            // server, get real responses.
            System.setProperty("hotnews.api.base", server.baseUrl());
        }
    }

    /** Taps a cell and lets its move animation run to the end. */
    static void tap(GridView grid, int position) {
        // The position doubles as the id; getChildAt(position) assumes the cell is laid out on
        // screen.
        grid.performItemClick(grid.getChildAt(position), position, position);
        // 500 ms of looper time lets the move animation finish and both grids update.
        idleFor(500);
    }

    /**
     * Reads only laid-out child cells, in screen order.
     */
    static List<String> names(GridView grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i)).getText().toString());
        }
        return names;
    }
}
