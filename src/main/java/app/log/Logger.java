/*
 * Static helpers that write to logcat under a tag: log and d write at debug level, i at info, e
 * and logError at error with the throwable's stack trace. String.valueOf turns a null message into
 * the text "null".
 */
package app.log;

import android.util.Log;

/**
 * Debug logging to logcat under the tag "Logger" (or the given tag).
 */
public class Logger {
    private static final String TAG = "Logger";

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void i(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    /**
     * Takes the throwable first, unlike logError; both write the same line.
     */
    public static void e(Throwable e, String message) {
        Log.e(TAG, String.valueOf(message), e);
    }

    public static void logError(String message, Throwable e) {
        Log.e(TAG, String.valueOf(message), e);
    }
}
