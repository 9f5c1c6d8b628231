package cn.syvefen.android.lib.common.utils;

import android.util.Log;

import java.io.File;

/**
 * Unpacks a downloaded resource zip into a folder, overwriting what is there. Failures are logged, not thrown.
 */
public class AssetDecompress {

    public static boolean unzip(String zipPath, String targetDir) {
        try {
            ZipUtils.upZipFileForce(new File(zipPath), targetDir);
            return true;
        } catch (Exception e) {
            Log.w("AssetDecompress", "unzip failed: " + zipPath, e);
            return false;
        }
    }
}
