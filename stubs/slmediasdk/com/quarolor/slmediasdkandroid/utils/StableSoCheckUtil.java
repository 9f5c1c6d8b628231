package com.quarolor.slmediasdkandroid.utils;

import android.content.Context;

/**
 * Stand-in for the media SDK's check whether its CV (face effect) native library loads stably
 * (com.quarolor.slmediasdkandroid). No native library loads on the host, so the CV path is never
 * taken; the scene a caller applies is only remembered.
 */
public class StableSoCheckUtil {
    private static int applyScene = -1;

    public static boolean isCV(Context context) {
        return false;
    }

    public static void controlApplyCV(int scene) {
        applyScene = scene;
    }
}
