package cn.syvefen.android.lib.common.log;

import java.io.File;

import cn.syvefen.android.lib.common.utils.mmkv.SKV;

/**
 * Network log files: after an upload the time is stored under the key and the uploaded file removed.
 */
public class LogFileHelper {

    public static void checkNetLogTime(String key, String logPath) {
        SKV.single().putLong(key, System.currentTimeMillis());
        if (logPath != null) {
            File file = new File(logPath);
            if (file.isFile()) {
                file.delete();
            }
        }
    }
}
