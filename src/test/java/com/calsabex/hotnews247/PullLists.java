/*
 * Static helpers that drive the app's PullToRefreshListView in tests and read what it shows. Row
 * numbers always leave out the header views. Each helper gets the inner ListView from
 * getRefreshableView and adds or subtracts header and footer counts. Helpers that scroll idle the
 * main looper before they touch child views, so that views exist at the selected position.
 */
package com.calsabex.hotnews247;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calsabex.hotnews247.activity.NewsDetailActivity;
import com.calsabex.hotnews247.bean.News;
import com.calsabex.hotnews247.pullrefreshview.PullToRefreshListView;

import java.util.ArrayList;

/** Gestures on the app's pull-to-refresh lists, and what their rows show. */
public final class PullLists {

    private PullLists() {
    }

    /** News rows, without header and footer. */
    public static int rows(PullToRefreshListView ptr) {
        ListView list = ptr.getRefreshableView();
        // A list holding 20 news with one header and one footer has a count of 22, and this gives
        // 20.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The news of a row, counted without the header. */
    public static News news(PullToRefreshListView ptr, int row) {
        ListView list = ptr.getRefreshableView();
        return (News) list.getItemAtPosition(list.getHeaderViewsCount() + row);
    }

    /** Taps a row, counted without the header. */
    public static void tap(PullToRefreshListView ptr, int row) {
        ListView list = ptr.getRefreshableView();
        int position = list.getHeaderViewsCount() + row;
        // Scrolls the row into view first, since only laid-out rows have a child view to click.
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        // Child views are numbered from the first visible position, so the list position is turned
        // into a child index.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position,
                list.getItemIdAtPosition(position));
    }

    /** Scrolls to the top and pulls the list down past its header. */
    public static void pullDown(PullToRefreshListView ptr) {
        // The pull only starts a refresh from the top of the list, so the list is scrolled there
        // and laid out first.
        ptr.getRefreshableView().setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        // The touch goes down at y 10, moves to 30 and then to 200, a 190-pixel drag at x 100. The
        // event times are 1 ms apart, and the release comes at y 200.
        float[] ys = {10, 30, 200};
        for (int i = 0; i < ys.length; i++) {
            ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + i, i == 0 ? MotionEvent.ACTION_DOWN
                    : MotionEvent.ACTION_MOVE, 100, ys[i], 0));
        }
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 3, MotionEvent.ACTION_UP, 100, 200, 0));
    }

    /** Scrolls to the last row and lets the scroll come to rest there. */
    public static void scrollToEnd(PullToRefreshListView ptr) {
        ListView list = ptr.getRefreshableView();
        // Selects the last news row, which comes before the footer. For a count of 22 with one
        // footer that is position 20.
        list.setSelection(list.getCount() - list.getFooterViewsCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Hands the list's idle scroll state to ptr, which is its scroll listener, as though a
        // fling had come to rest.
        ptr.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** The footer's text while it shows (正在加载... or 没有更多数据), else "". */
    public static String footer(PullToRefreshListView ptr) {
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) ptr.getRefreshableView().getAdapter();
        // The footer is the adapter's last item.
        ViewGroup footer = (ViewGroup) adapter.getView(adapter.getCount() - 1, null, null);
        ViewGroup content = (ViewGroup) footer.getChildAt(0);
        // The footer's first child holds the text at index 1. When that child is hidden, the
        // helper returns "".
        return content.getVisibility() != View.VISIBLE ? ""
                : ((TextView) content.getChildAt(1)).getText().toString();
    }

    /** Checks that a row tap opened the detail at that row, and gives the list it was handed. */
    @SuppressWarnings("unchecked")
    public static ArrayList<News> detailList(Intent detail, int row) {
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // A missing extra reads as -1, which no row number can equal.
        assertEquals(row, detail.getIntExtra("pageindex", -1));
        return (ArrayList<News>) detail.getSerializableExtra("list");
    }
}
