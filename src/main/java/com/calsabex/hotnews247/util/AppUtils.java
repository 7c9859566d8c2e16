/*
 * Small app helpers: the installed version name, whether any activity can handle an intent, and
 * whether a LoadTask counts as done.
 */
package com.calsabex.hotnews247.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import com.calsabex.hotnews247.gallery.loader.LoadState;
import com.calsabex.hotnews247.gallery.loader.LoadTask;

import java.util.List;

/**
 * 应用程序相关
 *
 */
public class AppUtils {

    /**
     * Returns an empty string when the version name is null or empty, or when the package lookup
     * throws. The exception is logged, not rethrown.
     */
    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }

    public static boolean canHandleIntent(Activity activity, Intent intent) {
        PackageManager packageManager = activity.getPackageManager();
        List<ResolveInfo> activities = packageManager.queryIntentActivities(
                intent, 0);
        // True when at least one activity resolves the intent. Checking this before startActivity
        // avoids launching an intent that no installed app accepts.
        boolean isIntentSafe = activities.size() > 0;
        return isIntentSafe;
    }

    /**
     * A null task counts as finished, so callers treat never-started and completed tasks the same
     * way.
     */
    public static boolean isFinished(LoadTask task) {
        return task == null
                || task.getState() == LoadState.FINISHED;
    }

}
