/*
 * Reads and writes string and long values in the private "net_prefs" file, looked up again on each
 * call through prefs(), which gives null while AppHolder holds no context.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;

import app.context.AppHolder;

/**
 * The network layer's preferences file. Without a context, reads give "" or 0 and writes do nothing.
 */
public class PrefsUtils {

    private static SharedPreferences prefs() {
        Context context = AppHolder.getContext();
        return context == null ? null : context.getSharedPreferences("net_prefs", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        SharedPreferences p = prefs();
        return p == null ? "" : p.getString(key, "");
    }

    public static long getLong(String key) {
        SharedPreferences p = prefs();
        return p == null ? 0 : p.getLong(key, 0);
    }

    public static void putLong(String key, long value) {
        SharedPreferences p = prefs();
        if (p != null) {
            // apply() updates the in-memory values at once and writes to disk in the background,
            // so a read right after sees the new value.
            p.edit().putLong(key, value).apply();
        }
    }
}
