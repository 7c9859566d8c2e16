/*
 * File checks used before a file is read or copied.
 */
package com.calsabex.hotnews247.util;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * True for an existing, non-empty file.
     */
    public static boolean isValid(File file) {
        // A directory fails isFile, and a zero-length file fails the length test, so both are
        // rejected.
        return file != null && file.isFile() && file.length() > 0;
    }
}
