/*
 * A header sits above the subclass's view, hidden by a negative top margin equal to its height,
 * and moving that margin towards 0 reveals it. onInterceptTouchEvent records where the finger went
 * down, and checkDragStart fixes a direction once the finger passes the touch slop. From then on
 * onTouchEvent takes the gesture: it moves the header, and on release it starts a refresh or a
 * load and calls the listener. The owner must then call onPullDownRefreshComplete or
 * onPullUpRefreshComplete to end it. Subclasses supply the view and the readiness checks, and can
 * update their own UI in onLoadStateChanged.
 */
package com.calsabex.hotnews247.pullrefreshview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calsabex.hotnews247.util.TimeFormatter;

/**
 * A vertical layout with a header above the refreshable view. Pulling the view down from its top
 * reveals the header (at half the finger's distance); releasing once the header shows whole
 * starts a refresh. Loading more rows is started by the subclass, or by a pull up at the end when
 * pull loading is on.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * The header is in PULL while hidden or pulled less than its full height, in RELEASE once
     * pulled to its full height, and in REFRESHING until the refresh is completed.
     */
    private static final int STATE_PULL = 0;
    private static final int STATE_RELEASE = 1;
    private static final int STATE_REFRESHING = 2;

    private final T refreshableView;
    private final LinearLayout headerView;
    private final ProgressBar headerProgress;
    private final TextView statusText;
    private final TextView labelText;
    /**
     * 60 dp in pixels, for example 120 px at density 2. It is also the distance for a release and
     * the upward drag that starts a load.
     */
    private final int headerHeight;
    private final int touchSlop;

    private OnRefreshListener<T> refreshListener;
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled;
    private boolean hasMoreData = true;
    /**
     * True from startLoading until onPullUpRefreshComplete. While true, no new drag, refresh or
     * load can start.
     */
    private boolean loading;
    private int headerState = STATE_PULL;
    /**
     * 0 means it was never set, and then the label is not updated when a pull starts.
     */
    private long lastUpdateTime;
    /**
     * Y of the last ACTION_DOWN; both touch handlers measure dy from it.
     */
    private float downY;
    // 1 while pulling down, -1 while pulling up, 0 otherwise
    private int dragDirection;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        // The cast truncates, so at density 1.5 the header is 90 px.
        headerHeight = (int) (60 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // header: a spinner beside the status text and the last-updated label
        headerView = new LinearLayout(context);
        headerView.setGravity(Gravity.CENTER);
        headerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        headerProgress.setVisibility(GONE);
        headerView.addView(headerProgress);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        texts.setPadding((int) (10 * density), 0, 0, 0);
        statusText = new TextView(context);
        labelText = new TextView(context);
        labelText.setTextSize(12);
        labelText.setVisibility(GONE);
        texts.addView(statusText);
        texts.addView(labelText);
        headerView.addView(texts);
        // hidden above the top until pulled
        LayoutParams headerParams = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
        headerParams.topMargin = -headerHeight;
        addView(headerView, headerParams);

        refreshableView = createRefreshableView(context, attrs);
        // Height 0 with weight 1 makes the view fill whatever height the header does not take.
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        // Sets the initial status text and hides the spinner.
        setHeaderState(STATE_PULL);
    }

    /**
     * Called from this constructor before the subclass's own field initialisers have run, so an
     * implementation must not depend on its fields.
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the view shows its top, so a downward drag pulls the header. */
    protected abstract boolean isReadyForPullDown();

    /** Whether the view shows its last row, so an upward drag loads more. */
    protected abstract boolean isReadyForPullUp();

    /** Called when loading or hasMoreData changed. */
    protected void onLoadStateChanged() {
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        refreshListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setPullLoadEnabled(boolean enabled) {
        pullLoadEnabled = enabled;
    }

    public void setLastUpdatedLabel(CharSequence label) {
        labelText.setText("最后更新: " + label);
        // A null or empty label hides the line, although the prefixed text is still set.
        labelText.setVisibility(TextUtils.isEmpty(label) ? GONE : VISIBLE);
    }

    /** The label is worked out again from this time whenever a pull starts. */
    public void setLastUpdateTime(long time) {
        lastUpdateTime = time;
    }

    /** False: nothing more is left, so no more loading until set true again. */
    public void setHasMoreData(boolean hasMore) {
        hasMoreData = hasMore;
        onLoadStateChanged();
    }

    protected boolean hasMoreData() {
        return hasMoreData;
    }

    protected boolean isLoading() {
        return loading;
    }

    /**
     * Shows the header refreshing and calls the listener once the delay is over, with the listener
     * set by then. The header shows at once either way, so smoothScroll changes nothing.
     */
    public void doPullRefreshing(boolean smoothScroll, long delayMillis) {
        // The check runs when the delay ends, so a refresh or load that started during the delay
        // wins and this call does nothing. If no listener is set by then, startRefreshing only
        // puts the header back.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (headerState != STATE_REFRESHING && !loading) {
                    startRefreshing();
                }
            }
        }, delayMillis);
    }

    public void onPullDownRefreshComplete() {
        // Only acts while refreshing, so a repeated or stray call is ignored.
        if (headerState == STATE_REFRESHING) {
            setHeaderState(STATE_PULL);
            setHeaderOffset(0);
        }
    }

    public void onPullUpRefreshComplete() {
        // Also a no-op unless a load is running. Notifying the subclass lets, for example, a
        // footer stop its spinner.
        if (loading) {
            loading = false;
            onLoadStateChanged();
        }
    }

    /** Starts loading more rows, unless one load or refresh runs or nothing more is left. */
    protected void startLoading() {
        // With no listener, nothing happens and loading stays false, so a later call can still
        // start a load.
        if (loading || !hasMoreData || headerState == STATE_REFRESHING || refreshListener == null) {
            return;
        }
        loading = true;
        onLoadStateChanged();
        refreshListener.onPullUpToRefresh(this);
    }

    private void startRefreshing() {
        // Without a listener nothing would ever complete the refresh, so the header goes back to
        // hidden instead of staying in the refreshing state.
        if (refreshListener == null) {
            setHeaderState(STATE_PULL);
            setHeaderOffset(0);
            return;
        }
        setHeaderState(STATE_REFRESHING);
        // An offset of headerHeight gives a margin of 0, which shows the whole header.
        setHeaderOffset(headerHeight);
        refreshListener.onPullDownToRefresh(this);
    }

    /** How far the header shows, 0 for hidden. */
    private void setHeaderOffset(int offset) {
        LayoutParams params = (LayoutParams) headerView.getLayoutParams();
        // Example: with headerHeight 120 and offset 50 the margin is -70, so 50 px of header show.
        // The offset is not capped, so offset 200 gives margin 80, a gap above the header.
        params.topMargin = offset - headerHeight;
        headerView.setLayoutParams(params);
    }

    private void setHeaderState(int state) {
        headerState = state;
        headerProgress.setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
        if (state == STATE_REFRESHING) {
            statusText.setText("正在刷新...");
        } else if (state == STATE_RELEASE) {
            statusText.setText("松开刷新");
        } else {
            statusText.setText("下拉刷新");
        }
    }

    /** Picks the drag's direction once the finger moved past the touch slop. */
    private void checkDragStart(float dy) {
        // The direction is fixed for the rest of the gesture, and no drag starts while a load or
        // refresh runs.
        if (dragDirection != 0 || loading || headerState == STATE_REFRESHING) {
            return;
        }
        // A positive dy means the finger moved down. For example, with slop 16 and dy 20 at the
        // top of the view, a pull-down starts.
        if (dy > touchSlop && pullRefreshEnabled && isReadyForPullDown()) {
            dragDirection = 1;
            // The label is worked out only at the start of a pull, so it does not change during
            // the pull.
            if (lastUpdateTime > 0) {
                setLastUpdatedLabel(TimeFormatter.formatRelative(lastUpdateTime));
            }
        } else if (dy < -touchSlop && pullLoadEnabled && isReadyForPullUp()) {
            dragDirection = -1;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                checkDragStart(ev.getY() - downY);
                break;
            default:
                break;
        }
        // Once it returns true the rest of the gesture comes to onTouchEvent, and the child gets
        // ACTION_CANCEL.
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Worked out before the switch; on ACTION_DOWN the value is stale but unused.
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down arrives here only when no child took it. Returning true keeps the gesture
                // coming to this view.
                downY = ev.getY();
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                // When this view handles the gesture itself, onInterceptTouchEvent is not called
                // again for it, so the direction has to be picked here as well.
                checkDragStart(dy);
                if (dragDirection == 1) {
                    // Half the finger's travel, never below 0. Example at density 2: dy 250 gives
                    // offset 125, which is at least 120, so the state becomes RELEASE.
                    int offset = Math.max(0, (int) (dy / 2));
                    setHeaderOffset(offset);
                    setHeaderState(offset >= headerHeight ? STATE_RELEASE : STATE_PULL);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancel never starts a refresh or a load; it only puts the header back.
                boolean up = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (dragDirection == 1) {
                    if (up && headerState == STATE_RELEASE) {
                        startRefreshing();
                    } else {
                        setHeaderState(STATE_PULL);
                        setHeaderOffset(0);
                    }
                } else if (dragDirection == -1 && up && -dy > headerHeight) {
                    startLoading();
                }
                // Cleared so the next gesture picks its direction afresh.
                dragDirection = 0;
                return true;
            default:
                // Other actions, such as a second pointer, get LinearLayout's default handling.
                return super.onTouchEvent(ev);
        }
    }

}
