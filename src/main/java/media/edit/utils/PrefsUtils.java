package media.edit.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Switches of the editing screens (such as the AI filter button) kept in the app's preferences.
 */
public final class PrefsUtils {
    private static final String NAME = "media_edit_prefs";

    private PrefsUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getPref(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putPref(Context context, String key, Boolean value) {
        prefs(context).edit().putBoolean(key, value != null && value).apply();
    }
}
