/*
 * Walks the internal and external cache directories recursively, either summing file sizes or
 * deleting their contents, and formats the sum as KB to TB text. A null directory counts as 0
 * bytes and is skipped on delete.
 */
package com.prilador.beikechuanqi.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of the app's cache folders (internal and external cache).
 */
public class DataCleanManage {

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        // Deletes children before each entry, since File.delete fails on a non-empty directory;
        // the two cache directories themselves are kept.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            deleteContents(f);
            f.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null) {
            return 0;
        }
        File[] files = file.listFiles();
        if (files == null) {
            // listFiles is null for a plain file, so its length is its size.
            return file.length();
        }
        long size = 0;
        for (File f : files) {
            size += getFolderSize(f);
        }
        return size;
    }

    /**
     * Bytes as "0KB", "12.5KB", "3.21MB", "1.05GB" or "2TB"-style text.
     */
    private static String getFormatSize(double size) {
        String[] units = {"KB", "MB", "GB", "TB"};
        // E.g. 500 bytes gives 0.49 KB, below 1, so "0KB". 1572864 bytes gives 1536 KB, which is
        // divided once to 1.5 with MB, so "1.5MB".
        double value = size / 1024;
        if (value < 1) {
            return "0KB";
        }
        int i = 0;
        // Stops at TB, so larger amounts are still shown in TB.
        while (value >= 1024 && i < units.length - 1) {
            value /= 1024;
            i++;
        }
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + units[i];
    }
}
