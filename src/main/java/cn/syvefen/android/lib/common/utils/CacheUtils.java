package cn.syvefen.android.lib.common.utils;

import android.content.Context;

import java.io.File;

/** Cache sizes and cleaning for the "clear cache" setting. */
public class CacheUtils {

    /** Bytes held by a file or folder (0 for null or missing). */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /** Empties the app's internal and external cache folders and the given extra folder (the folders stay). */
    public static void cleaAppCacheData(Context context, String extraPath) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
        if (extraPath != null) {
            deleteContents(new File(extraPath));
        }
    }

    static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }
}
