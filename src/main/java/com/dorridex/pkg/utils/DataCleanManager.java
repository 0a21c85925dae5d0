/*
 * Measures and empties the app's cache folders: the public methods handle the internal cache
 * folder and, only while external storage reads as mounted, the external one too, through
 * recursive helpers that treat a null folder as empty. Sizes are summed in bytes, then formatted
 * by getFormatSize.
 */
package com.dorridex.pkg.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * The app's cache: its internal cache folder and, when external storage is mounted, its external
 * cache folder.
 */
public class DataCleanManager {

    /**
     * Total size of both cache folders, formatted ("0.0Byte", "12.5KB", "3.2MB"...).
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // getExternalCacheDir can still give null here; getFolderSize then counts 0.
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /**
     * Deletes the content of both cache folders.
     */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes children first because File.delete fails on a non-empty folder, then removes the
     * folder itself. If any child stays, the other children are still tried, but false is returned
     * and the folder is kept.
     */
    private static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                boolean failed = false;
                for (String child : children) {
                    if (!deleteDir(new File(dir, child))) {
                        failed = true;
                    }
                }
                if (failed) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    private static long getFolderSize(File file) {
        long size = 0;
        if (file == null) {
            return 0;
        }
        File[] files = file.listFiles();
        // listFiles gives null for a plain file or an unreadable folder; a file counts its length,
        // a folder 0.
        if (files == null) {
            return file.isFile() ? file.length() : 0;
        }
        for (File f : files) {
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            // size is a double, so 512 bytes read "512.0Byte".
            return size + "Byte";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Two decimals, rounded half up, e.g. 1536 bytes → 1.5 → "1.50KB".
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        return new BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }
}
