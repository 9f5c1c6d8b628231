package cn.syvefen.android.lib.common.utils.settings;

import app.util2.SharedPrefs;
import cn.syvefen.android.lib.common.R;

/**
 * App-wide display settings.
 */
public class RingSettings {

    /** Whether the user turned night mode on (the sp_night_mode preference). */
    public static boolean isNightMode() {
        return SharedPrefs.getBooleanById(R.string.sp_night_mode);
    }
}
