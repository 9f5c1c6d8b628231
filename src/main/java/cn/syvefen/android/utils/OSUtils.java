package cn.syvefen.android.utils;

import android.content.Context;
import android.os.Build;

/**
 * Which phone maker's system the app runs on (for push channels and system quirks).
 */
public class OSUtils {

    private static boolean maker(String name) {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase().contains(name)
                || Build.BRAND != null && Build.BRAND.toLowerCase().contains(name);
    }

    public static boolean isHuawei() {
        return cn.syvefen.lib.basic.utils.OSUtils.isHuawei();
    }

    public static boolean isXiaomi() {
        return cn.syvefen.lib.basic.utils.OSUtils.isXiaomi();
    }

    public static boolean isOppo(Context context) {
        return maker("oppo") || maker("realme") || maker("oneplus");
    }

    public static boolean isVivo(Context context) {
        return maker("vivo");
    }

    public static boolean isHonor(Context context) {
        return maker("honor");
    }

    /** Huawei and Honor phones can take push through the Getui Huawei channel. */
    public static boolean supportsHuaweiGetui() {
        return isHuawei() || maker("honor");
    }

    /** The Android 9 ROMs that limit how many activities an app may keep (Huawei, Oppo, Vivo). */
    public static boolean isAffectedRom() {
        return isHuawei() || maker("oppo") || maker("vivo");
    }
}
