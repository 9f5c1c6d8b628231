package app.common;

import android.util.Log;

/**
 * Network-layer error and trace lines, written to logcat under "NetReport".
 */
public class ErrorReporter {
    private static final String TAG = "NetReport";

    public static void report(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }
}
