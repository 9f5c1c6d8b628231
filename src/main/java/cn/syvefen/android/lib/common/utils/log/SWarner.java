/*
 * Sends warning events to analytics as "SWarn" in the "pef" category, either at once (warnForNet)
 * or after a delay (errorDelay) unless cancel runs first. PENDING maps each warnCode to its
 * scheduled Runnable on the main looper. The synchronized methods and the runnable itself lock the
 * class, so the map is only touched under one lock.
 */
package cn.syvefen.android.lib.common.utils.log;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

/**
 * Warnings reported to analytics: at once (warnForNet) or after a delay unless cancelled by code
 * first (errorDelay / cancel).
 */
public class SWarner {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    /**
     * There is at most one pending report per warnCode; a later errorDelay with the same code
     * replaces the earlier one.
     */
    private static final Map<String, Runnable> PENDING = new HashMap<>();

    public static void warnForNet(int netCode, int warnCode, String message) {
        Map<String, Object> params = new HashMap<>();
        params.put("netCode", netCode);
        params.put("warnCode", warnCode);
        params.put("message", message);
        RingAnalyticsV2.getInstance().onEvent("pef", "SWarn", params);
    }

    public static synchronized void errorDelay(String warnCode, String desc, long delayMillis) {
        // Cancelling first makes a repeated code restart its delay: errorDelay("x", ..., 5000)
        // called twice 2 s apart reports once, 5 s after the second call.
        cancel(warnCode);
        Runnable warn = () -> {
            // The runnable removes its own entry before reporting, so a later cancel of the same
            // code finds nothing to remove.
            synchronized (SWarner.class) {
                PENDING.remove(warnCode);
            }
            Map<String, Object> params = new HashMap<>();
            params.put("warnCode", warnCode);
            params.put("message", desc);
            RingAnalyticsV2.getInstance().onEvent("pef", "SWarn", params);
        };
        PENDING.put(warnCode, warn);
        HANDLER.postDelayed(warn, delayMillis);
    }

    public static synchronized void cancel(String warnCode) {
        Runnable warn = PENDING.get(warnCode);
        if (warn != null) {
            HANDLER.removeCallbacks(warn);
            PENDING.remove(warnCode);
        }
    }
}
