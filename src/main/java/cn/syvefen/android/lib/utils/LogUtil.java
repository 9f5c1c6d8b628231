package cn.syvefen.android.lib.utils;

import android.util.Log;

/**
 * Log lines of the resource and config loaders; {@link #logLocal} lines are for this device only.
 */
public class LogUtil {

    private static final String TAG = "RingLog";

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logLocal(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
