/*
 * Sends debug and error messages to Android's log, all under one tag so they can be filtered
 * together.
 */
package com.calsabex.hotnews247.log;

import android.util.Log;

/**
 * 日志输出，统一使用一个TAG
 */
public class LogUtil {

    private static final String TAG = "hotnews247";

    public static void debug(String msg) {
        // String.valueOf turns a null message into the text "null", so a null is never passed to
        // Log.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
