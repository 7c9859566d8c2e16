// Small replacement for the SlidingMenu library: the content slides right to show the menu.
package lib.slidingmenu.slidingmenu.lib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/** Its last child is the content; the first, when there are two, is the menu behind it. */
public class SlidingMenu extends FrameLayout {
    private final int touchSlop;
    private int shadowWidth;
    private Drawable shadow;
    private int behindOffset;
    private float fadeDegree;
    private int touchModeAbove;
    private float behindScrollScale;
    // 0 closed to 1 open
    private float fraction;
    private boolean showing;
    private ValueAnimator animator;
    private float downX;

    public SlidingMenu(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
        invalidate();
    }

    public void setShadowDrawable(int resId) {
        shadow = getContext().getDrawable(resId);
        invalidate();
    }

    /** How much of the content stays in view while the menu is open. */
    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
        requestLayout();
    }

    /** How far the menu is faded while it is closed, 0 to 1. */
    public void setFadeDegree(float fadeDegree) {
        this.fadeDegree = fadeDegree;
        apply(fraction);
    }

    /** 0: dragging right from the content's left edge opens the menu; 1: from anywhere; else: no dragging. */
    public void setTouchModeAbove(int mode) {
        touchModeAbove = mode;
    }

    /** How far the menu moves along with the content, 0 (still) to 1 (with it). */
    public void setBehindScrollScale(float scale) {
        behindScrollScale = scale;
        apply(fraction);
    }

    public void showMenu(boolean animate) {
        slide(true, animate);
    }

    public void toggle() {
        slide(!showing, true);
    }

    private void slide(boolean open, boolean animate) {
        showing = open;
        if (animator != null) {
            animator.cancel();
        }
        float target = open ? 1f : 0f;
        if (!animate) {
            apply(target);
            return;
        }
        animator = ValueAnimator.ofFloat(fraction, target).setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                apply((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void apply(float f) {
        fraction = f;
        View content = content();
        if (content == null) {
            return;
        }
        float open = getWidth() - behindOffset;
        content.setTranslationX(open * f);
        View behind = behind();
        if (behind != null) {
            behind.setVisibility(f > 0 ? VISIBLE : INVISIBLE);
            behind.setTranslationX(-open * (1 - f) * behindScrollScale);
            // Fades by making the menu translucent, e.g. fade degree 0.35 at half open gives alpha
            // 1 - 0.35 * 0.5 = 0.825, where the library darkens the menu with a black overlay
            // instead.
            behind.setAlpha(1 - fadeDegree * (1 - f));
        }
        invalidate();
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    private View behind() {
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    private boolean opensFrom(float x) {
        // In margin mode the edge strip is two touch slops plus the shadow width, e.g. 8 + 8 + 0 =
        // 16 px for an 8 px slop and no shadow, where the library uses its own touch margin
        // threshold.
        return touchModeAbove == 1 || (touchModeAbove == 0 && x < 2 * touchSlop + shadowWidth);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        apply(fraction);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The menu is as wide as the part the open content leaves free.
        View behind = behind();
        if (behind != null) {
            ((MarginLayoutParams) behind.getLayoutParams()).rightMargin = behindOffset;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        apply(fraction);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View content = content();
        if (shadow != null && content != null && fraction > 0) {
            int left = (int) (content.getLeft() + content.getTranslationX());
            shadow.setBounds(left - shadowWidth, 0, left, getHeight());
            shadow.draw(canvas);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            // While the menu is open the content takes no touches: a tap on it closes the menu.
            return onContent(downX);
        }
        return opening(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The content doesn't follow the finger: only on release after a rightward drag past the
        // slop does the menu animate open, where the library drags the content along and settles
        // by position and fling speed.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            if (onContent(downX)) {
                slide(false, true);
            } else if (opening(ev)) {
                slide(true, true);
            }
        }
        return true;
    }

    private boolean onContent(float x) {
        return showing && content() != null && x >= content().getTranslationX();
    }

    private boolean opening(MotionEvent ev) {
        return !showing && opensFrom(downX) && ev.getX() - downX > touchSlop;
    }
}
