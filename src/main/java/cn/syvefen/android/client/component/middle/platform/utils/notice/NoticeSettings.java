/*
 * Reads and writes notification on/off switches in SharedPrefs, keyed by string resource ids, and
 * Key groups those ids.
 */
package cn.syvefen.android.client.component.middle.platform.utils.notice;

import androidx.annotation.StringRes;

import com.syvefen.android.client.component.middle.platform.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.util2.SharedPrefs;

public class NoticeSettings {
    public static boolean getSwitch(int key) {
        // A switch that was never written reads as true, so every option starts enabled.
        return SharedPrefs.getBooleanByIdOr(key, true);
    }

    public static void setSwitch(int key, boolean value) {
        SharedPrefs.putBooleanById(key, value);
    }

    /**
     * SOURCE retention means the annotation is dropped at compile time, and only its int constants
     * are used at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Key {
        @StringRes
        int OPT_VOICE = R.string.sp_OPT_VOICE;
        @StringRes
        int MSG_VOICE = R.string.sp_MSG_VOICE;
        @StringRes
        int VIBRATE = R.string.sp_VIBRATE;
    }
}
