package com.soulface.utils;

import android.content.Context;

import java.io.File;
import java.util.UUID;

/**
 * Stand-in for the face SDK's file helper (com.soulface.utils): directory checks and deletes,
 * the thumbnail directory and random file names.
 */
public class FileUtils {

    public static boolean checkDirExist(String path) {
        File dir = new File(path);
        return dir.exists() && dir.isDirectory();
    }

    /** Deletes a file, or a directory with everything in it. */
    public static void deleteDirAndFile(String path) {
        deleteFile(new File(path));
    }

    public static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    /** The app's thumbnail directory under its external (else internal) files dir, created if missing. */
    public static File getThumbnailDir(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, "thumbnail");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** A random UUID as 32 hex digits, without dashes. */
    public static String getUUID32() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
