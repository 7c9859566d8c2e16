/*
 * Covers the sites tab and a site's own screen. openSite builds a main activity, switches to the
 * second tab and waits for three rows: one logo row, then two text rows. It checks the rows'
 * titles and logo, taps the given row and returns the intent that tap started. The first test
 * reads the SubSrc extra for a two-logo site and a one-logo site. The second test builds
 * SubSrcNewsListActivity from that intent, checks its header, logo and per-category lists found
 * through nodeList, opens a detail from a row, and checks both the plain and the animated back
 * action.
 */
package com.calsabex.hotnews247.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.calsabex.hotnews247.AppTest;
import com.calsabex.hotnews247.PullLists;
import com.calsabex.hotnews247.MainActivity;
import com.calsabex.hotnews247.R;
import com.calsabex.hotnews247.activity.SubSrcNewsListActivity;
import com.calsabex.hotnews247.adapter.SiteLogoHolder;
import com.calsabex.hotnews247.adapter.SiteTextHolder;
import com.calsabex.hotnews247.bean.News;
import com.calsabex.hotnews247.bean.SubSrc;
import com.calsabex.hotnews247.pullrefreshview.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

public class SitesTest extends AppTest {

    /** Opens the 站点 tab, checks its rows and taps the first site (科技前沿, two logos). */
    private Intent openFirstSite() {
        return openSite(0);
    }

    /** Opens the 站点 tab, checks its rows and taps the site in the given row. */
    private Intent openSite(int row) {
        // Each call builds a fresh MainActivity, so openSite(2) after openFirstSite repeats every
        // check on a new screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabWidget tabWidget = main.findViewById(android.R.id.tabs);
        // Tab index 1 is the sites tab. Its list appears only after the switch, hence the wait.
        tabWidget.getChildTabViewAt(1).performClick();
        waitFor(() -> main.findViewById(R.id.base_listview) != null);
        ListView list = main.findViewById(R.id.base_listview);
        // Three children means all rows are laid out. The holder tags show that row 0 uses the
        // logo layout and rows 1 and 2 use the text layout.
        waitFor(() -> list.getChildCount() == 3);
        assertTrue(list.getChildAt(0).getTag() instanceof SiteLogoHolder);
        assertTrue(list.getChildAt(1).getTag() instanceof SiteTextHolder);
        assertTrue(list.getChildAt(2).getTag() instanceof SiteTextHolder);
        SiteLogoHolder logoRow = (SiteLogoHolder) list.getChildAt(0).getTag();
        assertEquals("科技前沿", logoRow.title.getText().toString());
        // The logo has no drawable at first, so the test waits for one before tapping.
        waitFor(() -> logoRow.logo.getDrawable() != null);
        assertEquals("体坛快讯", ((TextView) list.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());

        // The row index serves as both position and id, the values the list's item click handler
        // receives.
        list.performItemClick(list.getChildAt(row), row, row);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void siteListShowsLogoRowsAndOpensTheSite() {
        Intent site = openFirstSite();
        assertEquals(SubSrcNewsListActivity.class.getName(), site.getComponent().getClassName());
        SubSrc subSrc = (SubSrc) site.getSerializableExtra("subSrc");
        // kjqy carries the color string that later shows as 0xff1565c0, the first of its two logos
        // (kjqy_a), and the 3 categories that become the three tabs.
        assertEquals("kjqy", subSrc.getNode());
        assertEquals("#1565c0", subSrc.getBg());
        assertTrue(subSrc.getLogo().endsWith("/img/kjqy_a.png"));
        assertEquals(3, subSrc.getCategories().size());

        // 财经观察 has one logo, which its page shows
        subSrc = (SubSrc) openSite(2).getSerializableExtra("subSrc");
        // Row 2 is cjgc, whose only logo is passed as it is.
        assertEquals("cjgc", subSrc.getNode());
        assertTrue(subSrc.getLogo().endsWith("/img/cjgc.png"));
    }

    @Test
    public void sitePageListsEachCategoryOpensNewsAndGoesBack() {
        Intent site = openFirstSite();
        // The site screen is built from the exact intent the tap produced, so it sees the same
        // extras.
        SubSrcNewsListActivity page = Robolectric.buildActivity(SubSrcNewsListActivity.class, site).setup().get();
        assertEquals(0xff1565c0, ((ColorDrawable) page.findViewById(R.id.header_layout).getBackground()).getColor());
        ImageView logo = page.findViewById(R.id.top_logo);
        assertEquals(View.VISIBLE, logo.getVisibility());
        waitFor(() -> logo.getDrawable() != null);

        // The tab strip is the first child of tab_layout. Its 3 children match the 3 categories
        // above.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) page.findViewById(R.id.tab_layout)).getChildAt(0);
        assertEquals(3, tabs.getChildCount());
        assertEquals("人工智能", ((TextView) tabs.getChildAt(0)).getText().toString());
        // Each category has its own NodePostListFragment. The ai list holds 8 rows and already
        // shows the end footer.
        PullToRefreshListView ai = nodeList(page, "ai");
        waitFor(() -> PullLists.rows(ai) == 8);
        assertEquals("没有更多数据", PullLists.footer(ai));
        // Clicking the second tab loads the phone list, whose rows carry the site node kjqy.
        tabs.getChildAt(1).performClick();
        PullToRefreshListView phone = nodeList(page, "phone");
        waitFor(() -> PullLists.rows(phone) == 7);
        assertEquals("kjqy", PullLists.news(phone, 0).getNode().getNode());

        // The row's news is read before the tap, so the list sent to the detail screen can be
        // checked at the same index 3.
        News news = PullLists.news(phone, 3);
        PullLists.tap(phone, 3);
        ArrayList<News> sent = PullLists.detailList(shadowOf(page).getNextStartedActivity(), 3);
        assertEquals(news.get_id(), sent.get(3).get_id());

        // Without isAnimation, back finishes the activity at once.
        page.findViewById(R.id.back_button).performClick();
        assertTrue(page.isFinishing());

        // opened from the detail's logo: back finishes once the tab strip has slid away
        SubSrcNewsListActivity animated = Robolectric.buildActivity(SubSrcNewsListActivity.class,
                new Intent(site).putExtra("isAnimation", true)).setup().get();
        idleFor(600);
        // With isAnimation, back does not finish right away. After 600 ms more the tab strip sits
        // at translationY -100 (within 0.1), and only then is the activity finishing.
        animated.findViewById(R.id.back_button).performClick();
        assertFalse(animated.isFinishing());
        idleFor(600);
        assertEquals(-100f, animated.findViewById(R.id.tab_layout).getTranslationY(), 0.1f);
        assertTrue(animated.isFinishing());
    }

    /**
     * Finds the fragment whose "pa" argument equals the category and returns its pull list. The
     * test fails when no attached fragment has that category.
     */
    private static PullToRefreshListView nodeList(SubSrcNewsListActivity page, String category) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof NodePostListFragment && category.equals(f.getArguments().getString("pa"))) {
                return f.getView().findViewById(R.id.bases_pullrefreshview);
            }
        }
        throw new AssertionError("no list for " + category);
    }
}
