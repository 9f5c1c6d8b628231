package com.soulface.utils;

import android.util.Log;

/**
 * Stand-in for the face SDK's log helper (com.soulface.utils.MediaLog): debug, warning and error
 * lines go to android.util.Log.
 */
public final class MediaLog {
    private MediaLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
