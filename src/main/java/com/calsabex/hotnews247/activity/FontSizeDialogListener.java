/*
 * Applies the font size picked from a four-item settings dialog: the clicked index selects a
 * FontSize constant, whose value goes to FontSizePrefs and whose label goes into the activity's
 * font size text. The dialog is then dismissed.
 */
package com.calsabex.hotnews247.activity;

import android.content.DialogInterface;

import com.calsabex.hotnews247.config.FontSize;
import com.calsabex.hotnews247.util.FontSizePrefs;

/**
 * 字号Dialog监听器
 */
class FontSizeDialogListener implements DialogInterface.OnClickListener {
    /**
     * 监听器所属的activity
     */
    final SettingActivity activity;

    FontSizeDialogListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Indexes 0 to 3 map to SMALL, MIDDLE, LARGER and LARGEST, so the dialog's item order must
        // match; for example, tapping the third item (2) stores LARGER's value.
        switch (which) {
            case 0:
                FontSizePrefs.setFontSize(this.activity, FontSize.SMALL.getValue());
                this.activity.fontSizeText.setText(FontSize.SMALL.getLabel());
                break;
            case 1:
                FontSizePrefs.setFontSize(this.activity, FontSize.MIDDLE.getValue());
                this.activity.fontSizeText.setText(FontSize.MIDDLE.getLabel());
                break;
            case 2:
                FontSizePrefs.setFontSize(this.activity, FontSize.LARGER.getValue());
                this.activity.fontSizeText.setText(FontSize.LARGER.getLabel());
                break;
            case 3:
                FontSizePrefs.setFontSize(this.activity, FontSize.LARGEST.getValue());
                this.activity.fontSizeText.setText(FontSize.LARGEST.getLabel());
                break;
            // Any other value, such as a negative button id, changes nothing but still reaches the
            // dismiss below.
            default:
                break;
        }
        // Runs for every click, including unmatched ones, so the dialog always closes.
        dialog.dismiss();
    }

}
