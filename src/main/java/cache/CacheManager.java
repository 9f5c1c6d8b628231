package cache;

import android.content.Context;

import java.io.File;

/**
 * The app's disk cache: the files under the context's cache directory.
 */
public final class CacheManager {
    private final File dir;

    private CacheManager(File dir) {
        this.dir = dir;
    }

    public static CacheManager get(Context context) {
        return new CacheManager(context.getCacheDir());
    }

    /** Deletes everything under the cache directory; the directory itself stays. */
    public void clear() {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            delete(f);
        }
    }

    private static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) delete(c);
        }
        f.delete();
    }
}
