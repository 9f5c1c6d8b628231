package com.soulface.utils;

import java.io.File;

/**
 * Stand-in for the face SDK's file helper (com.soulface.utils): directory checks and deletes.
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
}
