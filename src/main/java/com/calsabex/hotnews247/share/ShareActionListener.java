/*
 * Receives ShareSDK platform callbacks and reports each outcome as a toast. The toast is posted to
 * the UI thread through one of three Runnables, which read this listener's context.
 */
package com.calsabex.hotnews247.share;

import android.app.Activity;
import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.calsabex.hotnews247.log.LogUtil;

import java.util.HashMap;

class ShareActionListener implements PlatformActionListener {
    /**
     * Read by the result Runnables. It must be an Activity, because each callback casts it in
     * order to post with runOnUiThread.
     */
    Context context;
    public ShareActionListener(Context context) {
        this.context = context;
    }

    @Override
    public void onCancel(Platform platform, int action) {
        ((Activity)context).runOnUiThread(new ShareCancelRunnable(this));
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        ((Activity)context).runOnUiThread(new ShareSuccessRunnable(this));
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        // Errors are also logged with the throwable's message before the failure toast is shown.
        LogUtil.error("sharesdk=>" + throwable.getMessage());
        ((Activity)context).runOnUiThread(new ShareFailRunnable(this));
    }
}
