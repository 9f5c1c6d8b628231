package com.effectsar.labcv.core.util;

import android.util.Log;

/**
 * Stand-in for the effects AR SDK (com.effectsar.labcv), a native GPU effects engine that no registry
 * serves and that does not run on the host. Its error log.
 */
public class LogUtils {
    private static final String TAG = "EffectsAR";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
