package com.soulface.utils;

import android.util.Log;

/**
 * Stand-in for the face SDK's log helper (com.soulface.utils.MediaLog): debug lines go to
 * android.util.Log.
 */
public final class MediaLog {
    private MediaLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
