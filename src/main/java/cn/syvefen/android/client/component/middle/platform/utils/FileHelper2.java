package cn.syvefen.android.client.component.middle.platform.utils;

import android.text.TextUtils;

import java.io.File;

/**
 * File checks for local media and resource paths.
 */
public class FileHelper2 {

    public static final int SIZE_TYPE_B = 1;
    public static final int SIZE_TYPE_KB = 2;
    public static final int SIZE_TYPE_MB = 3;

    public static boolean fileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean exists(String path) {
        return fileExists(path);
    }

    /** A content:// or file:// uri rather than a plain path. */
    public static boolean isUriString(String path) {
        return path != null && (path.startsWith("content://") || path.startsWith("file://"));
    }

    /** A path or uri that points at something: an existing file, or a uri. */
    public static boolean isValidUrl(String path) {
        return isUriString(path) || fileExists(path);
    }

    /** Size of the file (or folder) at {@code path} in bytes, KB or MB ({@code sizeType} 1, 2 or 3). */
    public static double getFileSize(String path, int sizeType) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        long bytes = size(new File(path));
        switch (sizeType) {
            case SIZE_TYPE_KB:
                return bytes / 1024.0;
            case SIZE_TYPE_MB:
                return bytes / (1024.0 * 1024.0);
            default:
                return bytes;
        }
    }

    private static long size(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += size(child);
            }
        }
        return total;
    }

    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }
}
