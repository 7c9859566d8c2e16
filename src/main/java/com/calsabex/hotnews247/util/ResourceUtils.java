/*
 * Reads string resources through AppGl's application context, so callers need no Context of their
 * own.
 */
package com.calsabex.hotnews247.util;

import com.calsabex.hotnews247.AppGl;

/**
 * 读取应用资源
 */
public class ResourceUtils {

    public static String getString(int resId) {
        return AppGl.getAppContext().getString(resId);
    }
}
