package logging;

import android.util.Log;

/**
 * The app's debug log: writes to logcat under the tag "Logger" (or the given tag).
 */
public class Logger {
    private static final String TAG = "Logger";

    public static void log(Object message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void logWithTag(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void d(Object message) {
        Log.d(TAG, String.valueOf(message));
    }

    /** Logs the message; a Throwable among args is logged with its stack trace, other args are appended. */
    public static void d(String message, Object... args) {
        StringBuilder sb = new StringBuilder(String.valueOf(message));
        Throwable tr = null;
        for (Object arg : args) {
            if (arg instanceof Throwable) tr = (Throwable) arg;
            else sb.append(' ').append(arg);
        }
        Log.d(TAG, sb.toString(), tr);
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void warn(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void error(Throwable e, String message) {
        Log.e(TAG, String.valueOf(message), e);
    }

    public static void e(Throwable e, String message) {
        Log.e(TAG, String.valueOf(message), e);
    }

    /** Logs under the given tag (category). */
    public static void c(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }
}
