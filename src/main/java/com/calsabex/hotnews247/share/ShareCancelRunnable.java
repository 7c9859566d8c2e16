/*
 * Runnable posted by ShareActionListener.onCancel. It shows the share-cancelled toast using the
 * listener's context.
 */
package com.calsabex.hotnews247.share;

import com.calsabex.hotnews247.widget.ToastUtils;

class ShareCancelRunnable implements Runnable {
    final ShareActionListener listener;

    ShareCancelRunnable(ShareActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ToastUtils.show(listener.context, "分享取消");
    }
}
