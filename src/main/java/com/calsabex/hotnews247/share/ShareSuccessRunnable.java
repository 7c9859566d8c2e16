/*
 * Runnable posted by ShareActionListener.onComplete. It shows the share-succeeded toast using the
 * listener's context.
 */
package com.calsabex.hotnews247.share;

import com.calsabex.hotnews247.widget.ToastUtils;

class ShareSuccessRunnable implements Runnable {
    final ShareActionListener listener;

    ShareSuccessRunnable(ShareActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ToastUtils.show(listener.context, "分享成功");
    }
}
