/*
 * Runnable posted by ShareActionListener.onError. It shows the share-failed toast using the
 * listener's context.
 */
package com.calsabex.hotnews247.share;

import com.calsabex.hotnews247.widget.ToastUtils;

class ShareFailRunnable implements Runnable {
    final ShareActionListener listener;

    ShareFailRunnable(ShareActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ToastUtils.show(listener.context, "分享失败");
    }
}
