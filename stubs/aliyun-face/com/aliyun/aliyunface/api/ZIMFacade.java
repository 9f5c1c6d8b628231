package com.aliyun.aliyunface.api;

import android.content.Context;

/**
 * Stand-in for the Aliyun face-verification SDK's entry (native code no registry serves). There is
 * no camera-based liveness check on this host: install does nothing and the device meta info is empty.
 */
public class ZIMFacade {
    private ZIMFacade() {
    }

    public static void install(Context context) {
    }

    public static String getMetaInfos(Context context) {
        return "";
    }
}
