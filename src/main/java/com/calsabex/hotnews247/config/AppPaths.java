package com.calsabex.hotnews247.config;

import android.os.Environment;

/**
 * 应用所用到的路径
 */
public class AppPaths {

    /**
     * 根路径
     */
    public static final String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/247hotnews";
    /**
     * 照片路径
     */
    public static final String photoDir = Environment.getExternalStorageDirectory().getPath() + "/247hotnews/photo";
    /**
     * crash 日志路径
     */
    public static final String crashLogDir = Environment.getExternalStorageDirectory().getPath()
            + "/247hotnews/crash_log";

}
