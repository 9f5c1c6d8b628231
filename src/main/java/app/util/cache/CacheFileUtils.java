/*
 * Cache helpers: recursive deletion of a file tree, and the choice between external and internal
 * cache directories.
 */
package app.util.cache;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class CacheFileUtils {


    /**
     * With child true, f and everything below it are removed. With false, only files are deleted
     * at every depth, so f and all its subdirectories stay, empty. A plain-file f is removed only
     * when child is true, since listFiles returns null for it.
     */
    public static void deleteRecursively(File f, boolean child) {
        if (f == null) {
            return;
        }
        if (!f.exists()) {
            return;
        }
        File[] files = f.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteRecursively(file, child);
                } else {
                    file.delete();
                }
            }
        }
        if (child) {
            f.delete();
        }
    }

    public static File getDiskCacheDir(Context context) {
        // && binds tighter than ||. So the internal cache is used when external storage is
        // unmounted and removable, or whenever getExternalCacheDir returns null.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && Environment.isExternalStorageRemovable() || context.getExternalCacheDir() == null) {
            return context.getCacheDir();
        }
        return context.getExternalCacheDir();
    }

}
