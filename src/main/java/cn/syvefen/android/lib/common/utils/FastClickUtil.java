package cn.syvefen.android.lib.common.utils;

import android.os.SystemClock;

/**
 * Guards against double taps: a click counts only when 500 ms have passed since the last one that counted.
 */
public class FastClickUtil {

    private static final long MIN_INTERVAL_MS = 500;
    /** Set one interval back, so the first click counts however soon after boot it comes. */
    private static long lastClickTime = -MIN_INTERVAL_MS;

    public static synchronized boolean canClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_INTERVAL_MS) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
