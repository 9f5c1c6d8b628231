package cn.syvefen.android.lib.common.utils;

import android.text.TextUtils;

/**
 * MIUI's "safe share" hands other apps a copy of a picture under the gallery's own safe_share
 * folder, whose path the receiving app cannot read; such a path is to be replaced by the shared Uri.
 */
public class MiUiShareUtils {

    public static boolean isMiUiSafeShareFromSystem(String path) {
        return !TextUtils.isEmpty(path) && path.contains("com.miui.gallery") && path.contains("safe_share");
    }
}
