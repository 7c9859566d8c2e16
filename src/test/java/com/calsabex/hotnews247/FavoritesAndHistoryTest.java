/*
 * Tests favorites and browsing history end to end. Stars on detail pages add and remove favorites.
 * The menu's list screen (type 1 favorites, type 0 history) and the main screen's 收藏 tab show them
 * newest first. A left swipe deletes a row from the list and from its DAO, and a tap reopens the
 * detail at that item. Swipes go through real touch events, while dismiss calls the list's
 * listener directly to remove several rows at once.
 */
package com.calsabex.hotnews247;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.calsabex.hotnews247.activity.LeftMenuFavAndBroActivity;
import com.calsabex.hotnews247.activity.NewsDetailActivity;
import com.calsabex.hotnews247.bean.News;
import com.calsabex.hotnews247.pullrefreshview.PullToRefreshListView;
import com.calsabex.hotnews247.storage.BrowseDao;
import com.calsabex.hotnews247.storage.FavoriteDao;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;

import lib.fortysevendeg.swipelistview.SwipeListView;
import lib.fortysevendeg.swipelistview.BaseSwipeListViewListener;

public class FavoritesAndHistoryTest extends AppTest {

    @Test
    public void starTogglesFavoritesThatBothListsShowNewestFirstSwipeAndOpen() {
        Intent menu = new Intent(RuntimeEnvironment.getApplication(), LeftMenuFavAndBroActivity.class)
                .putExtra("type", 1);
        LeftMenuFavAndBroActivity favorites = Robolectric.buildActivity(LeftMenuFavAndBroActivity.class, menu)
                .setup().get();
        // Before anything is starred, the menu list shows its empty view.
        assertEquals(View.VISIBLE, favorites.findViewById(R.id.empty_view).getVisibility());

        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class,
                detailIntent("n01", "n04")).setup().get();
        View page1 = page(detail, "n01");
        View page4 = page(detail, "n04");
        // Waits for both titles, so the stars act on loaded items.
        waitFor(() -> ((TextView) page1.findViewById(R.id.title)).length() > 0
                && ((TextView) page4.findViewById(R.id.title)).length() > 0);

        ImageView star = page1.findViewById(R.id.favorite);
        star.performClick();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.image_favorite_on, shadowOf(star.getDrawable()).getCreatedFromResId());
        star.performClick();
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.image_favorite_off, shadowOf(star.getDrawable()).getCreatedFromResId());
        // The third click stars n01 again, then n04 is starred, so n04 is the newest favorite.
        star.performClick();
        page4.findViewById(R.id.favorite).performClick();

        // Menu 收藏: newest first; a tap opens the detail at it; a swipe deletes it.
        favorites = Robolectric.buildActivity(LeftMenuFavAndBroActivity.class, menu)
                .setup().get();
        SwipeListView list = favorites.findViewById(R.id.fav_listview);
        assertTitles(list, "新款折叠屏手机开售", "国产大模型发布新版本");
        // Row 1 is n01 because the newer n04 sits above it.
        assertOpensDetail(list, 1, "n01");
        swipe(list, 0);
        assertTitles(list, "国产大模型发布新版本");
        // The swipe removed n04 from the database, not only from the list.
        assertFalse(FavoriteDao.getInstance(detail).isFavorite("n04"));

        // 收藏 tab: the same list; swiping the last one shows the empty image.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(2).performClick();
        idleFor(100);
        list = main.findViewById(R.id.swipe_listview);
        assertTitles(list, "国产大模型发布新版本");
        assertOpensDetail(list, 0, "n01");
        swipe(list, 0);
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.empty_view).getVisibility());
        assertFalse(FavoriteDao.getInstance(detail).isFavorite("n01"));
    }

    @Test
    public void historyListsItemsOpenedFromListsNewestFirstSwipeDeletesTapOpens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView hot = ((PullToRefreshListView) main.findViewById(R.id.news_listview)).getRefreshableView();
        waitFor(() -> hot.getCount() > 3);
        // Opens rows 1 and 2 of the hot list, which records them in history with row 2 last.
        hot.performItemClick(hot.getChildAt(1), 1, 0);
        hot.performItemClick(hot.getChildAt(2), 2, 0);
        // Drains the detail starts, so the next started activity read is the history screen.
        while (shadowOf(main).getNextStartedActivity() != null) {
        }

        main.findViewById(R.id.history).performClick();
        LeftMenuFavAndBroActivity history = Robolectric.buildActivity(LeftMenuFavAndBroActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        SwipeListView list = history.findViewById(R.id.fav_listview);
        // Newest first: row 2, opened last, is on top.
        assertTitles(list, "联赛冠军提前两轮产生", "国产大模型发布新版本");
        swipe(list, 0);
        assertTitles(list, "国产大模型发布新版本");
        assertEquals(1, BrowseDao.getInstance(main).getBrowseList().size());
        assertOpensDetail(list, 0, "n01");
    }

    /** Rows dismissed together, on the 收藏 tab and in the menu's history, are each deleted. */
    @Test
    public void rowsDismissedTogetherAreEachDeleted() throws Exception {
        FavoriteDao favorites = FavoriteDao.getInstance(RuntimeEnvironment.getApplication());
        BrowseDao history = BrowseDao.getInstance(RuntimeEnvironment.getApplication());
        // All three share one dt, so the test does not depend on how equal dates sort; n02 is in
        // the middle either way.
        for (String id : new String[] {"n01", "n02", "n03"}) {
            News news = new News();
            news.set_id(id);
            news.setTi("title " + id);
            news.setDt("2026-12-14T08:00:00.000Z");
            favorites.addFavorite(news);
            history.addBrowse(news);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(2).performClick();
        idleFor(100);
        SwipeListView list = main.findViewById(R.id.swipe_listview);
        // Positions come reverse-sorted, as the list reports them, so deleting index 2 first
        // leaves index 0 unshifted.
        dismiss(list, 2, 0);
        assertTitles(list, "title n02");
        assertEquals(1, favorites.getFavorites().size());

        LeftMenuFavAndBroActivity menu = Robolectric.buildActivity(LeftMenuFavAndBroActivity.class,
                new Intent(main, LeftMenuFavAndBroActivity.class).putExtra("type", 0)).setup().get();
        list = menu.findViewById(R.id.fav_listview);
        dismiss(list, 2, 0);
        assertTitles(list, "title n02");
        assertEquals(1, history.getBrowseList().size());
    }

    /** Hands the rows to the list's swipe listener as the list reports a dismissal. */
    private static void dismiss(SwipeListView list, int... reverseSortedPositions) throws Exception {
        // SwipeListView's private listener field is read by reflection and cast to the library's
        // base listener type.
        Field listener = SwipeListView.class.getDeclaredField("listener");
        listener.setAccessible(true);
        ((BaseSwipeListViewListener) listener.get(list)).onDismiss(reverseSortedPositions);
    }

    /**
     * An intent for the detail screen over News objects that carry only the given ids, in that
     * order.
     */
    private static Intent detailIntent(String... ids) {
        ArrayList<News> list = new ArrayList<>();
        for (String id : ids) {
            News news = new News();
            news.set_id(id);
            list.add(news);
        }
        return new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("list", list);
    }

    /**
     * Unlike DetailPages.page, this neither waits for the page nor skips null fragments; it fails
     * at once when no fragment has the id.
     */
    private static View page(NewsDetailActivity detail, String id) {
        for (Fragment fragment : detail.getSupportFragmentManager().getFragments()) {
            if (id.equals(fragment.getArguments().getString("id"))) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + id);
    }

    /**
     * Compares the adapter's count and each item's ti, not the rows on screen.
     */
    private static void assertTitles(ListView list, String... titles) {
        assertEquals(titles.length, list.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((News) list.getAdapter().getItem(i)).getTi());
        }
    }

    private static void assertOpensDetail(ListView list, int position, String id) {
        list.performItemClick(list.getChildAt(position), position, 0);
        // The start is read from the application; pageindex defaults to -1, so a missing index
        // makes get throw.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), intent.getComponent().getClassName());
        ArrayList<News> news = (ArrayList<News>) intent.getSerializableExtra("list");
        assertEquals(id, news.get(intent.getIntExtra("pageindex", -1)).get_id());
    }

    /** A long left swipe on the row, through the list's touch handling. */
    private static void swipe(ListView list, int position) {
        // Presses 5 px from the right edge and moves 35 px so the list treats the gesture as a
        // swipe, then jumps to x 5 and lifts, 10 ms per step.
        View row = list.getChildAt(position);
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, list.getWidth() - 5, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, list.getWidth() - 40, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 5, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 5, y, 0));
        // Lets the dismiss animation run.
        idleFor(100);
    }
}
