// Small replacement for the SwipeListView library: a ListView whose rows swipe away to the left.
package lib.fortysevendeg.swipelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListView;

public class SwipeListView extends ListView {
    private final int touchSlop;
    private BaseSwipeListViewListener listener;
    private float downX;
    private float downY;
    private int rowPosition;
    private View row;
    private boolean swiping;

    public SwipeListView(Context context) {
        this(context, null);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeListViewListener(final BaseSwipeListViewListener listener) {
        this.listener = listener;
        // Taps reach onClickFrontView through the list's item click listener, so a later
        // setOnItemClickListener call cuts them off; the library listens on each row's front view
        // instead.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onClickFrontView(position);
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return track(ev) || super.onTouchEvent(ev);
    }

    /**
     * Moves the touched row along with a drag to the left; true while such a swipe runs. Let go
     * past half the list's width, the row is dismissed.
     */
    private boolean track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                rowPosition = pointToPosition((int) downX, (int) downY);
                row = rowPosition == INVALID_POSITION ? null : getChildAt(rowPosition - getFirstVisiblePosition());
                swiping = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!swiping && row != null && -dx > touchSlop && -dx > Math.abs(ev.getY() - downY)) {
                    swiping = true;
                    // The list drops the tap or scroll it had begun.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    row.setTranslationX(Math.min(0f, dx));
                }
                return swiping;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!swiping) {
                    return false;
                }
                swiping = false;
                // The row snaps straight back and onDismiss gets only this one position, with no
                // animation, where the library slides the row out and collapses it before
                // reporting the dismiss.
                row.setTranslationX(0f);
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && downX - ev.getX() > getWidth() / 2f
                        && listener != null) {
                    listener.onDismiss(new int[] {rowPosition});
                }
                return true;
            default:
                return false;
        }
    }
}
