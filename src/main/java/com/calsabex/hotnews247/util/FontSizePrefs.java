/*
 * Stores the reader's font size as an int in a private preferences file. Until a value is saved,
 * FontSize.MIDDLE's value is the default.
 */
package com.calsabex.hotnews247.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.calsabex.hotnews247.config.FontSize;

public class FontSizePrefs {

    public static int getFontSize(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("font_size", Context.MODE_PRIVATE);
        return prefs.getInt("font_size", FontSize.MIDDLE.getValue());
    }

    public static void setFontSize(Context context, int size) {
        SharedPreferences prefs = context.getSharedPreferences("font_size", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("font_size", size);
        // commit writes to storage before returning.
        editor.commit();
    }
}
