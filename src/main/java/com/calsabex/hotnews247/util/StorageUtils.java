/*
 * File helpers for external storage. Most public operations first check isSdCardAvailable, then
 * work under the app's external cache directory or the public Pictures directory. Cache size and
 * cache clearing both use getCacheDir. Saving a picture runs createFile, then copyFile, then a
 * FileUtils validity check.
 */
package com.calsabex.hotnews247.util;

import android.os.Environment;

import com.calsabex.hotnews247.AppGl;
import com.calsabex.hotnews247.log.LogUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Util for SdCard
 */
public class StorageUtils {

    /**
     * Callers in this class check isSdCardAvailable before they use the returned path.
     */
    private static String getCacheDir() {
        if (isSdCardAvailable()) {
            return AppGl.getInstance().getExternalCacheDir().getAbsolutePath();
        } else {
            return "";
        }
    }

    /**
     * check availability of SdCard
     */
    public static boolean isSdCardAvailable() {
        // Storage counts as available when its root is readable and its state is neither read-only
        // nor unmounted.
        boolean readable = Environment.getExternalStorageDirectory().canRead();
        boolean rdOnly = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED_READ_ONLY);
        boolean unMounted = Environment.getExternalStorageState().equals(
                Environment.MEDIA_UNMOUNTED);
        if (readable && !rdOnly && !unMounted) {
            return true;
        }
        return false;
    }

    /**
     * Returns the file if it already exists; otherwise creates it along with any missing parent
     * directories. Returns null when storage is unavailable or when creation fails or reports
     * false, and the failure is logged.
     */
    public static File createFile(String path) {
        File result = null;
        if (!isSdCardAvailable()) {
            LogUtil.error("sdcard unavailiable");
        } else {
            File file = new File(path);
            if (file.exists()) {
                result = file;
            } else {
                File parent = file.getParentFile();
                if (!parent.exists())
                    parent.mkdirs();
                try {
                    if (file.createNewFile()) {
                        result = file;
                    }
                } catch (IOException e) {
                    LogUtil.error(e.getMessage());
                }
            }
        }
        return result;
    }

    public static String getCacheSize() {
        // Returned as is when storage is unavailable.
        String result = "0MB";
        if (!isSdCardAvailable()) {

        } else {
            String path = getCacheDir() + File.separator;
            File file = new File(path);
            CacheSizeCalculator calculator = new CacheSizeCalculator(file);
            result = calculator.toString();
        }
        return result;
    }

    /**
     * Deletes the cache directory itself as well as its contents. Without storage there is no
     * cache directory, and nothing is deleted.
     */
    public static boolean clearCache() {
        if (!isSdCardAvailable()) return false;
        String path = getCacheDir() + File.separator;
        return deleteRecursive(new File(path));
    }

    /**
     * Children are deleted before the directory itself, because File.delete fails on a non-empty
     * directory. Failures on children are not reported; they leave the parent non-empty, so its
     * final delete returns false.
     */
    public static boolean deleteRecursive(File file) {
        if (file.exists()) {
            File[] files = file.listFiles();
            // listFiles is null for a plain file or an unreadable directory; in that case true is
            // returned at once.
            if (null == files)
                return true;
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    deleteRecursive(files[i]);
                } else {
                    files[i].delete();
                }
            }
        }
        // The return value reflects only this top-level delete. A path that does not exist gives
        // false.
        return file.delete();
    }

    /**
     * Copies into the public Pictures directory under the source file's name, replacing any file
     * with that name. Returns false without storage or on an I/O error; otherwise returns whatever
     * FileUtils.isValid says about the copy.
     */
    public static boolean copyToPictures(String path) {
        if (!isSdCardAvailable()) return false;
        File file = new File(path);
        String name = file.getName();
        String targetPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + name;
        try {
            // Its return value is unused; the FileOutputStream in copyFile creates or truncates
            // the target either way.
            createFile(targetPath);
            File targetFile = new File(targetPath);
            copyFile(file, targetFile);
            return FileUtils.isValid(targetFile);
        } catch (IOException e) {
            return false;
        }
    }

    private static void copyFile(File src, File dest) throws IOException {
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        try {
            // Copies in 5 KB chunks until read returns -1 at the end of the stream.
            byte[] b = new byte[5 * 1024];
            int len;
            bis = new BufferedInputStream(new FileInputStream(src));
            bos = new BufferedOutputStream(new FileOutputStream(dest));
            while ((len = bis.read(b)) != -1) {
                bos.write(b, 0, len);
            }
            bos.flush();
        } finally {
            if (bis != null) {
                bis.close();
            }
            if (bos != null) {
                bos.close();
            }
        }
    }

}
