/*
 * Opens the news detail pager through DetailPages with the largest font preference stored. It
 * checks one page's text fields, colors, logo, web body and its two lists: the related items and
 * the channel's posts. The channel list grows once when the page is scrolled to its bottom, then
 * stays the same and shows a toast. Every click is checked through assertLeadsTo against the next
 * started activity. Swipes then reach a page without a logo and one with a read count of 0.
 * Tapping the channel sends a tab broadcast and finishes the activity.
 */
package com.calsabex.hotnews247.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.calsabex.hotnews247.AppTest;
import com.calsabex.hotnews247.DetailPages;
import com.calsabex.hotnews247.R;
import com.calsabex.hotnews247.activity.NewsDetailActivity;
import com.calsabex.hotnews247.activity.SearchResultActivity;
import com.calsabex.hotnews247.activity.SubSrcNewsListActivity;
import com.calsabex.hotnews247.config.FontSize;
import com.calsabex.hotnews247.util.FontSizePrefs;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

public class NewsDetailFragmentTest extends AppTest {

    /**
     * Must be set before assertLeadsTo runs, because that helper reads the next started activity
     * from it.
     */
    private NewsDetailActivity activity;

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void pagesShowTheirItemAndLeadOn() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // The font preference is stored before the pages open, so the WebView text size below
        // comes out as LARGEST.
        FontSizePrefs.setFontSize(app, FontSize.LARGEST.getValue());
        activity = DetailPages.open(server.baseUrl(), 0, 1, 16);
        View page = DetailPages.page(activity, "n01");
        assertEquals("国产大模型发布新版本", text(page, R.id.title));
        assertEquals("科技日报", text(page, R.id.source));
        assertEquals("阅读数:3560次", text(page, R.id.readcount));
        assertEquals("12-14 08:00", text(page, R.id.time));
        assertEquals("科技", text(page, R.id.channel));
        // The root's background must be a ColorDrawable, otherwise the cast fails. The color is
        // the site's opaque color.
        assertEquals(0xff1565c0, ((ColorDrawable) page.findViewById(R.id.root_layout).getBackground()).getColor());
        assertEquals(View.VISIBLE, page.findViewById(R.id.srcLogo).getVisibility());
        WebView body = page.findViewById(R.id.content);
        assertEquals(WebSettings.TextSize.LARGEST, body.getSettings().getTextSize());
        // Robolectric's WebView shadow keeps the last loadDataWithBaseURL call, so the body is
        // checked as the HTML handed to the view, not as rendered text.
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("新版本在推理和写作上都有提升"));
        ListView related = page.findViewById(R.id.related_listview);
        ListView hot = page.findViewById(R.id.channelposts_listview);
        assertEquals(5, related.getAdapter().getCount());
        assertEquals(10, hot.getAdapter().getCount());

        // Scrolled to the bottom: the channel's next posts, then none left.
        assertEquals(22, loadMoreAtBottom(page, hot));
        assertEquals(22, loadMoreAtBottom(page, hot));
        assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());

        ViewGroup tags = page.findViewById(R.id.tag_layout);
        // The clickable tag view sits inside the first child of tag_layout. Its click opens the
        // search screen with type "tag".
        tags.getChildAt(0).findViewById(R.id.news_tag).performClick();
        assertLeadsTo(SearchResultActivity.class, "tag", "人工智能");
        page.findViewById(R.id.source).performClick();
        assertLeadsTo(SearchResultActivity.class, "src", "科技日报");
        // Position 1 of the related list opens a detail screen that holds all 5 related items,
        // starting at index 1.
        related.performItemClick(related.getChildAt(1), 1, 1);
        Intent next = assertLeadsTo(NewsDetailActivity.class, null, null);
        assertEquals(1, next.getIntExtra("pageindex", -1));
        assertEquals(5, ((List<?>) next.getSerializableExtra("list")).size());
        // Row 12 exists only because the list grew to 22. The detail screen receives all 22
        // channel posts, with index 12.
        hot.performItemClick(hot.getChildAt(12), 12, 12);
        next = assertLeadsTo(NewsDetailActivity.class, null, null);
        assertEquals(12, next.getIntExtra("pageindex", -1));
        assertEquals(22, ((List<?>) next.getSerializableExtra("list")).size());
        // The logo starts the site screen with isAnimation set to true, which SitesTest shows
        // delays that screen's back action.
        page.findViewById(R.id.srcLogo).performClick();
        next = assertLeadsTo(SubSrcNewsListActivity.class, null, null);
        assertTrue(next.getBooleanExtra("isAnimation", false));

        // Swipe to the next items: a site without a logo, and a read count of 0.
        ViewPager pager = activity.findViewById(R.id.detail_viewpager);
        // Each swipe moves one page. The page is then looked up by its news id rather than by its
        // position.
        DetailPages.swipeLeft(pager);
        assertEquals(1, pager.getCurrentItem());
        page = DetailPages.page(activity, "n02");
        assertEquals("联赛冠军提前两轮产生", text(page, R.id.title));
        assertEquals(0xff2e7d32, ((ColorDrawable) page.findViewById(R.id.root_layout).getBackground()).getColor());
        assertEquals(View.GONE, page.findViewById(R.id.srcLogo).getVisibility());
        DetailPages.swipeLeft(pager);
        assertEquals(2, pager.getCurrentItem());
        page = DetailPages.page(activity, "n17");
        // A read count of 0 hides the view rather than showing a zero count.
        assertEquals(View.GONE, page.findViewById(R.id.readcount).getVisibility());

        page.findViewById(R.id.channel).performClick();
        // The channel click sends an application broadcast, not an activity start, carrying the
        // channel title under "ti".
        Intent tab = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("com.calsabex.hotnews247.fragment.HotFragment.tab", tab.getAction());
        assertEquals("科技", tab.getStringExtra("ti"));
        assertTrue(activity.isFinishing());
    }

    /**
     * Takes the next started activity, so each call consumes one intent. It checks the target
     * class and, when type is given, the type and key extras. It returns the intent so callers can
     * check further extras.
     */
    private Intent assertLeadsTo(Class<?> screen, String type, String key) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        if (type != null) {
            assertEquals(type, intent.getStringExtra("type"));
            assertEquals(key, intent.getStringExtra("key"));
        }
        return intent;
    }

    private int loadMoreAtBottom(View page, ListView hot) {
        // Clears the toast first, so a toast left by an earlier call is not mistaken for this
        // call's end toast.
        ShadowToast.reset();
        int before = hot.getAdapter().getCount();
        View scroll = page.findViewById(R.id.scroll_view);
        // Scrolls to the content's measured height, which places the view at its bottom before the
        // touch gesture ends there.
        scroll.scrollTo(0, ((ViewGroup) scroll).getChildAt(0).getMeasuredHeight());
        long t = SystemClock.uptimeMillis();
        // A DOWN event and an UP event 50 ms later at the same point finish a touch at the bottom.
        // The test relies on this gesture, not on scrollTo alone, to start the load.
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // The wait ends when rows arrive or a toast appears. Idling 100 ms more lets any late rows
        // land before the count is taken.
        waitFor(() -> hot.getAdapter().getCount() > before || ShadowToast.getTextOfLatestToast() != null);
        idleFor(100);
        return hot.getAdapter().getCount();
    }
}
