/*
 * Uses a ListView as the refreshable view and is itself the list's scroll listener. Reaching the
 * last data row, either when scrolling stops or during a scroll, calls the base's startLoading,
 * which refuses duplicate or blocked loads. A footer row, added once when scroll or pull loading
 * is switched on, shows the base's loading and has-more state through onLoadStateChanged. Scroll
 * states are also passed on to an optional ListScrollCallback.
 */
package com.calsabex.hotnews247.pullrefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A pull-to-refresh ListView. With scroll loading on, scrolling to the last row loads more rows
 * while a footer (not a clickable row) shows 正在加载..., then 没有更多数据 once nothing is left.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener {

    private boolean scrollLoadEnabled;
    /**
     * Remembered so that onScroll can tell a user scroll from the callbacks that layout also
     * sends.
     */
    private int scrollState = SCROLL_STATE_IDLE;
    private ListScrollCallback scrollCallback;
    // the footer row stays in the list; its content is gone when there is nothing to show
    private LinearLayout footerContent;
    private ProgressBar footerProgress;
    private TextView footerText;

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ListView has one OnScrollListener slot, so setting another listener on the list
        // directly would stop scroll loading; setListViewScrollStateCallBack exists for that.
        getRefreshableView().setOnScrollListener(this);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // Runs during the base constructor, before this class's fields are set, so it uses none of
        // them.
        return new ListView(context);
    }

    @Override
    protected boolean isReadyForPullDown() {
        ListView list = getRefreshableView();
        View first = list.getChildAt(0);
        // An empty list (first is null) counts as at the top. A first row whose top is, for
        // example, -5 is partly scrolled off, so it does not count.
        return list.getFirstVisiblePosition() == 0 && (first == null || first.getTop() >= 0);
    }

    @Override
    protected boolean isReadyForPullUp() {
        return isLastRowVisible();
    }

    /** Whether the list has data rows and its last one (before the footer) is on screen. */
    private boolean isLastRowVisible() {
        ListView list = getRefreshableView();
        // Positions include header and footer rows. For example, count 11 with one footer gives
        // lastRow 9.
        int lastRow = list.getCount() - list.getFooterViewsCount() - 1;
        return hasRows() && list.getLastVisiblePosition() >= lastRow;
    }

    private boolean hasRows() {
        ListView list = getRefreshableView();
        // With only the footer in the list (count 1, one footer, no headers) there are no rows, so
        // an empty list never counts as at its end and never triggers a load.
        return list.getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount();
    }

    public void setScrollLoadEnabled(boolean enabled) {
        scrollLoadEnabled = enabled;
        if (enabled) {
            // The footer is only ever added, never removed; switching scroll loading off just
            // stops it from starting loads.
            addFooter();
        }
        onLoadStateChanged();
    }

    @Override
    public void setPullLoadEnabled(boolean enabled) {
        super.setPullLoadEnabled(enabled);
        if (enabled) {
            // Pull loading shows its progress in the same footer.
            addFooter();
        }
    }

    public void setListViewScrollStateCallBack(ListScrollCallback callback) {
        scrollCallback = callback;
    }

    private void addFooter() {
        // A non-null footerContent means the footer is already in the list, which makes this
        // method safe to call repeatedly.
        if (footerContent != null) {
            return;
        }
        Context context = getContext();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        footerContent = new LinearLayout(context);
        footerContent.setGravity(Gravity.CENTER);
        footerContent.setPadding(0, padding, 0, padding);
        footerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        footerText = new TextView(context);
        footerText.setPadding(padding, 0, 0, 0);
        footerContent.addView(footerProgress);
        footerContent.addView(footerText);
        // The outer wrapper stays in the list while the inner content is hidden, so the row
        // collapses without being removed.
        LinearLayout footer = new LinearLayout(context);
        footer.addView(footerContent, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        getRefreshableView().addFooterView(footer, null, false);
        onLoadStateChanged();
    }

    @Override
    protected void onLoadStateChanged() {
        // Nothing to update until a footer exists; the base may notify before that.
        if (footerContent == null) {
            return;
        }
        // The footer shows a spinner with text while loading, and text alone when nothing is left
        // and there are rows. Otherwise it is hidden, so an empty list shows no message.
        boolean noMore = !hasMoreData() && hasRows();
        footerProgress.setVisibility(isLoading() ? VISIBLE : GONE);
        footerText.setText(isLoading() ? "正在加载..." : "没有更多数据");
        footerContent.setVisibility(isLoading() || noMore ? VISIBLE : GONE);
    }

    private void loadIfAtEnd() {
        // startLoading still refuses while a load or refresh runs, when nothing is left, or when
        // there is no listener, so the many calls from onScroll start at most one load.
        if (scrollLoadEnabled && isLastRowVisible()) {
            startLoading();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int state) {
        scrollState = state;
        // Checking again at idle catches a scroll or fling that stopped at the end.
        if (state == SCROLL_STATE_IDLE) {
            loadIfAtEnd();
        }
        if (scrollCallback != null) {
            scrollCallback.onScrollStateChanged(state);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // only while scrolling, so laying out a short page does not load more by itself
        if (scrollState != SCROLL_STATE_IDLE) {
            loadIfAtEnd();
        }
    }

}
