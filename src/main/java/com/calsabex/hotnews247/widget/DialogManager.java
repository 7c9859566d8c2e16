/*
 * Process-wide singleton that creates the share dialog and dismisses dialogs.
 */
package com.calsabex.hotnews247.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * 对话框的创建与回收
 */
public class DialogManager {

    private static DialogManager instance;

    /**
     * Synchronized lazy creation, so every caller gets the same instance.
     */
    public static synchronized DialogManager getInstance() {
        if (instance == null) {
            instance = new DialogManager();
        }
        return instance;
    }

    /**
     * Creates the share dialog and shows it.
     */
    public ShareDialog createShareDialog(Context context) {
        ShareDialog dialog = new ShareDialog(context);
        // Shown before it is returned, so the caller gets a dialog already on screen.
        dialog.show();
        return dialog;
    }

    /**
     * Dismisses the dialog if it is still showing.
     */
    public void recycle(Dialog dialog) {
        // A null dialog, or one already dismissed, is skipped, so calling this twice does no harm.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
