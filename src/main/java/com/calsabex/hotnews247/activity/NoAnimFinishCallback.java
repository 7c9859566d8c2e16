/*
 * Closes a sub-source news list activity without the default exit animation when its finish
 * callback fires.
 */
package com.calsabex.hotnews247.activity;

import com.calsabex.hotnews247.callback.FinishCallback;

/**
 * 无动画finish回调
 */
class NoAnimFinishCallback implements FinishCallback {

    /**
     * 回调方法所属的activity
     */
    final SubSrcNewsListActivity activity;

    NoAnimFinishCallback(SubSrcNewsListActivity activity) {
        this.activity = activity;
    }

    /**
     * Closes the activity without the default exit transition.
     */
    @Override
    public void onFinish() {
        this.activity.finish();
        // Android applies a pending transition override only when it is called right after finish,
        // so this order matters.
        this.activity.overridePendingTransition(-1, -1);
    }
}
