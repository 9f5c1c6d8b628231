/*
 * Reads and writes typed values in one named, app-private SharedPreferences file, fetched from the
 * application instance on every call. Getters catch Exception, for example a value stored under
 * another type, and return false, 0 or an empty string instead. An empty key in putLong or a null
 * flag in putBoolean becomes a removal. Each write goes through EditorApplier, which prefers the
 * asynchronous apply and falls back to the blocking commit.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.syvefen.lib.basic.app.MartianApp;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PreferenceStore {

    private String name;

    public PreferenceStore(String name) {
        this.name = name;
    }

    private SharedPreferences getPrefs() {
        return MartianApp.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key) {
        try {
            return getPrefs().getBoolean(key, false);
        } catch (Exception e) {
        }
        return false;
    }

    public boolean getBooleanOrDefault(String key, boolean defaultValue) {

        try {
            return getPrefs().getBoolean(key, defaultValue);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    public long getLong(String key) {
        try {
            return getPrefs().getLong(key, 0);
        } catch (Exception e) {
        }
        return 0;
    }

    public String getString(String key) {
        try {
            return getPrefs().getString(key, "");
        } catch (Exception e) {
        }
        return "";
    }

    public void putLong(String key, long time) {
        if (TextUtils.isEmpty(key)) {
            // An empty or null key goes to remove instead of being stored, so nothing is written
            // under it.
            remove(key);
            return;
        }
        SharedPreferences.Editor edit = getPrefs().edit();
        edit.putLong(key, time);
        EditorApplier.applyEditor(edit);
    }

    public void putBoolean(String key, Boolean flag) {
        if (flag == null) {
            remove(key);
            return;
        }
        SharedPreferences.Editor edit = getPrefs().edit();
        edit.putBoolean(key, flag);
        EditorApplier.applyEditor(edit);
    }

    public void remove(String key) {
        SharedPreferences.Editor prefEdit = getPrefs().edit();
        prefEdit.remove(key);
        EditorApplier.applyEditor(prefEdit);
    }


    private static class EditorApplier {
        private static final Method applyMethod;

        static {
            // The apply lookup runs once, when the nested class is first used, and its result is
            // reused by every later write.
            applyMethod = lookupApplyMethod();
        }

        static void applyEditor(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();
            }
            // Reached when apply is missing or its invocation failed, so the edit is still
            // written, synchronously.
            editor.commit();
        }

        private static Method lookupApplyMethod() {

            try {
                return SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
