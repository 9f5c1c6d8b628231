/*
 * Keeps string values in their own private preferences file; an empty or null key is ignored on
 * both read and write, reading back as an empty string.
 */
package app.prefs;

import static android.content.Context.MODE_PRIVATE;

import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.syvefen.lib.basic.app.MartianApp;

public class H5Prefs {
    public static String getH5Value(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        return MartianApp.getInstance().getSharedPreferences("soul_h5", MODE_PRIVATE).getString(key, "");
    }

    public static void setH5Value(String key, String data) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        SharedPreferences sp = MartianApp.getInstance().getSharedPreferences("soul_h5", MODE_PRIVATE);
        // An empty or null value deletes the key instead of storing it, so a later getH5Value
        // returns an empty string in both cases.
        if (TextUtils.isEmpty(data)) {
            sp.edit().remove(key).apply();
        } else {
            sp.edit().putString(key, data).apply();
        }
    }
}
