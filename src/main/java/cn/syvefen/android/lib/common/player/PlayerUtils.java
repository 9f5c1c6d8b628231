package cn.syvefen.android.lib.common.player;

import java.io.File;

/** Player helpers: the player's video cache folder (see {@link PlayerApp}) can be emptied. */
public class PlayerUtils {

    public static void cleanVideoCacheDir() {
        File dir = PlayerApp.getInstance().getProxy().cacheDir;
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
