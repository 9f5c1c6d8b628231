/*
 * Writes every message to the Android log under one shared tag. log and info both use INFO level,
 * logDetail uses VERBOSE and debug uses DEBUG.
 */
package cn.syvefen.android.utils;

import android.util.Log;

/**
 * The app's log of start, push and other background events.
 */
public class AppLogger {

    private static final String TAG = "AppLogger";

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logDetail(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
