/*
 * Tests the main screen's channel tabs: with no cached channels they are fetched and stored, with
 * a cache the cache wins, 热点 always comes first, and selecting a tab sets AppGl's current channel.
 * It also drives a channel page's load-more and the refresh button. The static helpers read the
 * tab row, titles, pa values, pages by pa and list rows, and CategoryManagerActivityTest uses them
 * too.
 */
package com.calsabex.hotnews247;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.calsabex.hotnews247.bean.Channel;
import com.calsabex.hotnews247.pullrefreshview.PullToRefreshListView;
import com.calsabex.hotnews247.storage.CategoryDao;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

public class HotFragmentTest extends AppTest {

    /**
     * The value AppGl reports as the channel while the 热点 tab is selected.
     */
    static final String HOT_ACTION = "com.calsabex.hotnews247.fragment.HotNewsListFragment.update";

    @Test
    public void channelsFetchedOrCachedHotFirstAndTheShownTabIsRefreshedToTheTopWithASpin() {
        // nothing cached: fetched and cached
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        ViewPager firstPager = first.get().findViewById(R.id.pager);
        waitFor(() -> firstPager.getAdapter() != null);
        assertEquals(asList("热点", "科技", "体育", "财经", "汽车"), tabTitles(first.get()));
        CategoryDao cache = CategoryDao.getInstance(first.get());
        // Only the server's four channels are cached; 热点 is not stored.
        assertEquals(asList("keji", "tiyu", "caijing", "qiche"), pas(cache.getCategories()));
        // The first screen is torn down before the second one reads the cache.
        first.pause().stop().destroy();

        // cached: the cache is shown, not the server's list
        cache.removeCategory("qiche");
        // With qiche removed, the missing 汽车 tab on the second screen shows that the cache was
        // used.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.pager);
        assertEquals(asList("热点", "科技", "体育", "财经"), tabTitles(main));
        assertEquals(HOT_ACTION, AppGl.getInstance().getChannel());

        ViewGroup strip = tabStrip(main);
        strip.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("keji", AppGl.getInstance().getChannel());

        PullToRefreshListView pull = page(main, "keji").getView().findViewById(R.id.bases_pullrefreshview);
        ListView list = pull.getRefreshableView();
        waitFor(() -> rows(list) == 20);
        // Selecting the last row and then reporting an idle scroll state is what makes the list
        // load its next page.
        list.setSelection(rows(list) - 1);
        idleFor(100);
        pull.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> rows(list) == 22);
        idleFor(100);
        // The list stays scrolled down after the page is appended.
        assertTrue(list.getFirstVisiblePosition() > 0);

        main.findViewById(R.id.main_refresh_icon).setRotation(0);
        // Refresh acts on the shown keji page: it returns to 20 rows and the top, and the tabs and
        // cache are unchanged.
        main.findViewById(R.id.main_refresh_button).performClick();
        waitFor(() -> rows(list) == 20);
        idleFor(100);
        assertEquals(0, list.getFirstVisiblePosition());
        assertTrue(main.findViewById(R.id.main_refresh_icon).getRotation() > 0);
        assertEquals(asList("热点", "科技", "体育", "财经"), tabTitles(main));
        assertEquals(asList("keji", "tiyu", "caijing"), pas(cache.getCategories()));

        strip.getChildAt(0).performClick();
        assertEquals(HOT_ACTION, AppGl.getInstance().getChannel());
    }

    /** The channel tabs' row inside the tab layout. */
    public static ViewGroup tabStrip(MainActivity main) {
        // The tab row is the indicator's first child.
        return (ViewGroup) ((ViewGroup) main.findViewById(R.id.indicator)).getChildAt(0);
    }

    static List<String> tabTitles(MainActivity main) {
        ViewGroup strip = tabStrip(main);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            titles.add(((TextView) strip.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    static List<String> pas(List<Channel> channels) {
        List<String> pas = new ArrayList<>();
        for (Channel channel : channels) {
            pas.add(channel.getPa());
        }
        return pas;
    }

    /**
     * Matches the pa argument; the 热点 page has an empty pa, and fragments with null arguments are
     * skipped.
     */
    public static Fragment page(MainActivity main, String pa) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f != null && f.getArguments() != null && pa.equals(f.getArguments().getString("pa"))) {
                return f;
            }
        }
        throw new AssertionError("no page " + pa);
    }

    static int rows(ListView list) {
        // Header and footer views are left out, so only news rows are counted.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
