package cn.syvefen.lib.sensetime.utils;

import android.content.Context;

import com.quarolor.slmediasdkandroid.utils.StableSoCheckUtil;

/**
 * Whether the face-effect (CV) engine that the camera's pages use is licensed on this device. The
 * licence is checked by the engine itself when it loads, so a device without the loaded engine
 * counts as unlicensed; the pages then warn the user.
 */
public final class LicenseChecker {
    private LicenseChecker() {
    }

    public static boolean checkLicense(Context context) {
        return context != null && StableSoCheckUtil.isCV(context.getApplicationContext());
    }
}
