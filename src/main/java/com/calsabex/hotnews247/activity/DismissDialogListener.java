/*
 * Dialog button listener that dismisses the dialog on any button press, whichever button was
 * chosen.
 */
package com.calsabex.hotnews247.activity;

import android.content.DialogInterface;

/**
 * DismissDialog监听器
 */
class DismissDialogListener implements DialogInterface.OnClickListener {

    /**
     * 监听器所属Activity
     */
    final SettingActivity activity;

    DismissDialogListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
