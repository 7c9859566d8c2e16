/*
 * Measures the bytes under a file or directory tree and formats them with 1024-based units. Each
 * toString call rescans the tree, so the result reflects the disk at the time of the call.
 */
package com.calsabex.hotnews247.util;

import java.io.File;
import java.math.BigDecimal;

public class CacheSizeCalculator {
    private File file;
    private long size;

    public CacheSizeCalculator(File file) {
        this.file = file;
    }

    private void calculate() {
        // Reset so that repeated toString calls do not add to the previous total. A path that does
        // not exist gives 0.
        size = 0;
        if (file.exists() && file.isFile()) {
            size = file.length();
        } else if (file.exists() && file.isDirectory()) {
            sumDirectory(file);
        }
    }

    private void sumDirectory(File file) {
        File[] files = file.listFiles();
        // listFiles returns null for an unreadable directory. Such a directory, like an empty one,
        // adds nothing.
        if (null == files || files.length == 0) {
            return;
        }
        for (int i = 0; i < files.length; i++) {
            File tempFile = files[i];
            // Subdirectories are summed recursively; the length of the directory entry itself is
            // not counted.
            if (tempFile.isDirectory()) {
                sumDirectory(tempFile);
            }
            if (tempFile.isFile()) {
                size += tempFile.length();
            }
        }
    }

    @Override
    public String toString() {
        String result = "";
        try {
            calculate();
            result = formatSize(size);
        } catch (RuntimeException e) {
            return result;
        }
        return result;
    }

    /**
     * Units step by 1024. B, KB and MB are truncated by integer division: 1536 gives 1KB, and 3 MB
     * minus one byte (3145727) gives 2MB. GB and TB keep two decimals rounded half up: 1610612736
     * bytes gives 1.50GB.
     */
    public static String formatSize(long size) {
        double tb = 1024.0 * 1024.0 * 1024.0 * 1024.0;

        double gb = 1024.0 * 1024.0 * 1024.0;
        double mb = 1024f * 1024f;
        double kb = 1024f;
        if ((size >= 0) && size < kb) {
            return size + "B";
        }
        if ((size >= kb) && (size < mb)) {
            return (size / (int) kb) + "KB";
        }
        if ((size >= mb) && (size < gb)) {
            return (size / (int) mb) + "MB";
        }
        if ((size >= gb) && (size < tb)) {
            return (new BigDecimal(Double.valueOf(size + "").toString()).divide(new BigDecimal(Double.valueOf(gb + "").toString()), 2,
                    BigDecimal.ROUND_HALF_UP)) + "GB";
        }
        return new BigDecimal(Double.valueOf(size + "").toString()).divide(new BigDecimal(Double.valueOf(tb + "").toString()), 2,
                BigDecimal.ROUND_HALF_UP).toString() + "TB";
    }
}
