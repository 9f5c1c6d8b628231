/*
 * Stores and reads string values by key in one private preferences file, returning an empty string
 * for a key that has no value, and writes with apply() so the disk write is queued.
 */
package app.prefs;

import static android.content.Context.MODE_PRIVATE;

import cn.syvefen.lib.basic.app.MartianApp;

public class AbTestPrefs {
    public static String getAbTest(String key) {
        return MartianApp.getInstance()
                .getSharedPreferences("sp_name_abtest", MODE_PRIVATE)
                .getString(key, "");
    }

    public static void putAbTest(String key,String value) {
        MartianApp.getInstance()
                .getSharedPreferences("sp_name_abtest", MODE_PRIVATE)
                .edit()
                .putString(key,value)
                .apply();
    }
}
