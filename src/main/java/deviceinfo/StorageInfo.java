/*
 * Reports block size and count for the internal data directory and for external storage as JSON,
 * plus the text of /proc/partitions.
 */
package deviceinfo;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import common.LogUtils;

/**
 * 存储相关信息
 *
 */

public class StorageInfo {

    /**
     * 获取存储信息
     *
     * @return JSONObject
     */
    public static JSONObject getStorageInfo() {
        JSONObject io = new JSONObject();
        File rootDir;
        try {
            rootDir = Environment.getDataDirectory();
            io.put("innerPath", rootDir.getAbsolutePath());
            StatFs sf = new StatFs(rootDir.getAbsolutePath());
            io.put("innerBlockSize", sf.getBlockSizeLong());
            io.put("innerBlockCount", sf.getBlockCountLong());

            rootDir = Environment.getExternalStorageDirectory();
            io.put("outPath", rootDir.getPath());
            sf = new StatFs(rootDir.getAbsolutePath());
            io.put("outBlockSize", sf.getBlockSizeLong());
            io.put("outBlockCount", sf.getBlockCountLong());

            // sf now points at external storage, so "ab" is its available block count, not the
            // data directory's.
            io.put("ab", sf.getAvailableBlocksLong());
            sf.getAvailableBlocks();
        } catch (JSONException e) {
            LogUtils.debug(e.getMessage());
            return io;
        }

        try {
            // readFile gives an empty string if the file cannot be read.
            io.put("partition", ShellUtils.readFile("/proc/partitions"));
        } catch (Exception e) {

        }
        return io;
    }
}
