package cn.syvefen.android.utils;

import app.util2.SharedPrefs;

/**
 * The user's camera watermark setting (the "watermark" switch of the settings web page). Posts
 * shot or edited with the app's camera are marked as camera posts only while it is on. On until
 * the user turns it off.
 */
public class FeatureSwitch {
    private static final String KEY_WATERMARK = "sp_camera_watermark_enabled";

    public static boolean isWatermarkEnabled() {
        return SharedPrefs.getBooleanOr(KEY_WATERMARK, true);
    }

    public static void setWatermarkEnabled(boolean enabled) {
        SharedPrefs.putBoolean(KEY_WATERMARK, enabled);
    }
}
