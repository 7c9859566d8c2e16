/*
 * Plays a one-shot slide-up on a view and signals the end through a FinishCallback, so the caller
 * can, for example, close a screen only after the motion has finished.
 */
package com.calsabex.hotnews247.anim;

import android.view.View;

import com.calsabex.hotnews247.callback.FinishCallback;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * 退出动画
 */
public class ExitAnimator {

    /**
     * Slides the view 100 px up over 500 ms, the reverse of its entry, then calls onFinish.
     */
    public static void animateExit(View view, final FinishCallback callback) {
        // The distance is -100 raw pixels, not dp, so it covers a smaller share of the screen on
        // denser displays.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0, -100);
        animator.setDuration(500);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The callback is called from the end listener, so it must not be null, or the
                // animation's end throws.
                callback.onFinish();
            }
        });
        animator.start();
    }
}
