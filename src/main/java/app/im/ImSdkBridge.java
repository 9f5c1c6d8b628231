/*
 * Static facade that forwards identity, context, trace and crash calls to one InitListener
 * registered through init. Until init runs, every string getter returns an empty string,
 * getContext returns null, and traceLog and reportCrash do nothing. A later init replaces the
 * listener for all callers.
 */
package app.im;

import android.content.Context;

import cn.syvefen.imlib.listener.InitListener;

import java.util.Map;

import app.im3.MapBuilder;

public class ImSdkBridge {
    private ImSdkBridge() {
    }

    private static InitListener initListener;

    public static void init(InitListener init) {
        // The listener must be stored before the trace call below, because traceLog drops events
        // while no listener is set.
        ImSdkBridge.initListener = init;
        traceLog("pef", "im_init", MapBuilder.emptyMap());
    }

    public static String getUserId() {
        if (initListener == null) {
            return "";
        }
        return initListener.getUserId();
    }

    public static String getDeviceId() {
        if (initListener == null) {
            return "";
        }
        return initListener.getDeviceId();
    }

    public static String getOldDeviceId() {
        if (initListener == null) {
            return "";
        }
        return initListener.getOldDeviceId();
    }

    public static String getToken() {
        if (initListener == null) {
            return "";
        }
        return initListener.getToken();
    }

    public static Context getContext() {
        if (initListener == null) {
            return null;
        }
        return initListener.getIMContext();
    }

    public static String getAppName() {
        if (initListener == null) {
            return "";
        }
        return initListener.getAppName();
    }

    public static void traceLog(String function, String key, Map<String, Object> map) {
        if (initListener == null) {
            return;
        }
        initListener.traceLog(function, key, map);
    }

    /**
     * Crash reports made before init are dropped, not queued.
     */
    public static void reportCrash(Throwable e) {
        if (initListener == null) return;
        initListener.onCrashReport(e);
    }
}
