/*
 * One-method callback that is told when a timed action, such as ExitAnimator's slide, has
 * finished.
 */
package com.calsabex.hotnews247.callback;

/**
 * 结束回调
 */
public interface FinishCallback {

    void onFinish();
}
