package cn.syvefen.android.lib.common.utils;

import android.content.Context;

import java.io.File;

import app.context.AppHolder;

/**
 * App file locations: the media folder (new files named by time), the cache folder, the files folder.
 */
public class PathUtil {

    /** Relative folder of saved pictures, beside ring/Video, ring/Audio and ring/Download. */
    public static final String PATH_IMAGE_PICTURE = "ring/Image";

    /** A new file path in the app's media folder with the given extension (no dot). */
    public static String getMediaPath(String extension) {
        File dir = new File(AppHolder.getContext().getFilesDir(), "media");
        dir.mkdirs();
        return new File(dir, System.currentTimeMillis() + "." + extension).getPath();
    }

    public static String getSoulCachePath(Context context) {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return dir.getPath() + File.separator;
    }

    public static File getAndroidFilesDir(Context context) {
        return context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir();
    }
}
