/*
 * Clears the storage cache when the dialog is clicked and refreshes the activity's cache size
 * label only when clearing reports success.
 */
package com.calsabex.hotnews247.activity;

import android.content.DialogInterface;

import com.calsabex.hotnews247.util.StorageUtils;

/**
 * cache size dialog 监听实现
 */
class CacheSizeDialogListener implements DialogInterface.OnClickListener {

    /**
     * 监听器所属的activity
     */
    final SettingActivity activity;

    CacheSizeDialogListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is not checked, so any button routed here clears the cache; on
        // failure the old size stays shown.
        if (StorageUtils.clearCache()) {
            this.activity.cacheSizeText.setText(StorageUtils.getCacheSize());
        }
    }

}
