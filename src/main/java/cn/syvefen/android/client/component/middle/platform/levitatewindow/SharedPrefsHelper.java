/*
 * Reads and writes ints and strings in a private SharedPreferences file chosen by name, with "sp"
 * as the default name. Keys are given as string resource ids and are resolved through the context
 * each time. A missing int reads as 0 and a missing string reads as an empty string. Writes use
 * apply, so the editor commits to memory at once and writes to disk in the background.
 */
package cn.syvefen.android.client.component.middle.platform.levitatewindow;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.StringRes;

public class SharedPrefsHelper {

    private Context context;
    private String name;

    private SharedPrefsHelper(Context context) {
        this(context, "sp");
    }

    private String getStringById(@StringRes int stringId) {
        return context.getString(stringId);
    }

    private SharedPrefsHelper(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public static SharedPrefsHelper createWithName(Context context, String name) {
        return new SharedPrefsHelper(context, name);
    }

    public static SharedPrefsHelper createDefault(Context context) {
        return new SharedPrefsHelper(context);
    }

    private SharedPreferences.Editor getEditor() {
        return getPrefs().edit();
    }

    /**
     * Each call looks up the preferences again by name in private mode, so separate helpers with
     * the same name share one file.
     */
    private SharedPreferences getPrefs() {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public int getInt(@StringRes int key) {
        return getPrefs().getInt(getStringById(key), 0);
    }

    public String getString(@StringRes int key) {
        return getPrefs().getString(getStringById(key), "");
    }

    public void putInt(@StringRes int key, int value) {
        getEditor().putInt(getStringById(key), value).apply();
    }

    public void putString(@StringRes int key, String value) {
        getEditor().putString(getStringById(key), value).apply();
    }
}
