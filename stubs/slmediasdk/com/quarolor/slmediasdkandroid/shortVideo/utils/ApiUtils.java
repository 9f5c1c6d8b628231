package com.quarolor.slmediasdkandroid.shortVideo.utils;

import android.os.Build;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves and whose GL renderers, camera and audio cannot run on the host. Checks of the device's API level.
 */
public final class ApiUtils {
    private ApiUtils() {
    }

    public static boolean sdkLessThan(int version) {
        return Build.VERSION.SDK_INT < version;
    }
}
