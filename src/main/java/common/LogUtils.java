package common;

import android.util.Log;

/** Debug and error lines of the device-info collectors, under one log tag. */
public final class LogUtils {
    private static final String TAG = "DeviceInfo";

    private LogUtils() {
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
