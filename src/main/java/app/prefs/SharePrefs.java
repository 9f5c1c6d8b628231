/*
 * Wraps two private preferences files: a per-account notify flag in the "notify_open" file, which
 * MessagePrefs also reads and writes, and a general key/value store. For the store, the stored
 * type follows the runtime type of the value or default passed in, picked by instanceof checks in
 * the order String, Integer, Boolean, Float, Long. Puts use apply(), while removal goes through
 * EditorCompat, which invokes apply by reflection and falls back to commit.
 */
package app.prefs;

import static android.content.Context.MODE_PRIVATE;

import android.content.Context;
import android.content.SharedPreferences;

import cn.syvefen.lib.basic.app.MartianApp;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SharePrefs {
    public static int getNotifyOpenFlag(String accountID) {
        int flag = 0;
        SharedPreferences sp = MartianApp.getInstance().getSharedPreferences("notify_open", Context.MODE_PRIVATE);

        // A missing key reads as 0, and any non-zero stored value is reported as 1.
        flag = sp.getInt(accountID, flag);
        return flag == 0 ? 0 : 1;
    }
    public static void putNotifyOpen(String accountID, int open) {
        SharedPreferences sp = MartianApp.getInstance().getSharedPreferences("notify_open", Context.MODE_PRIVATE);
        sp.edit().putInt(accountID, open).apply();
    }

    /**
     * The default's class decides which getter runs, so it must match the type that was stored;
     * SharedPreferences throws a ClassCastException when, for example, an int key is read with a
     * Long default.
     */
    public static <T> T getShareValue(String key, T defValue) {
        SharedPreferences sp = MartianApp.getInstance().getSharedPreferences("soul_share", MODE_PRIVATE);
        if (defValue instanceof String) {
            return (T) sp.getString(key, (String) defValue);
        } else if (defValue instanceof Integer) {
            return (T) ((Integer) sp.getInt(key, (Integer) defValue));
        } else if (defValue instanceof Boolean) {
            return (T) ((Boolean) sp.getBoolean(key, (Boolean) defValue));
        } else if (defValue instanceof Float) {
            return (T) ((Float) sp.getFloat(key, (Float) defValue));
        } else if (defValue instanceof Long) {
            return (T) ((Long) sp.getLong(key, (Long) defValue));
        }

        // A null default, or a type not handled above, returns null without reading anything.
        return null;
    }

    public static void putShareValue(String key, Object value) {
        SharedPreferences.Editor editor = MartianApp.getInstance().getSharedPreferences("soul_share", MODE_PRIVATE).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type is stored as its toString() text, so reading it back needs a String
            // default.
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public static void removeShareValue(String key) {
        SharedPreferences.Editor editor = MartianApp.getInstance().getSharedPreferences("soul_share", MODE_PRIVATE).edit();
        editor.remove(key);
        EditorCompat.applyOrCommit(editor);
    }

    /**
     * Calls Editor.apply() through a Method looked up once when the class loads, and uses commit()
     * when the lookup found nothing or the reflective call threw.
     */
    private static class EditorCompat {

        /**
         * The {@link android.content.SharedPreferences.Editor#apply} method, looked up once via reflection;
         * null when it is not available.
         */
        private static final Method applyMethod = lookupApplyMethod();

        /**
         * Wrapper for {@link android.content.SharedPreferences.Editor#apply()} to apply a {@code Editor}.
         *
         * @param editor
         *            editor to apply or commit
         */
        public static void applyOrCommit(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

            // Reached only when apply was not invoked successfully; commit writes to disk before
            // returning.
            editor.commit();
        }

        /**
         * Lookup the apply method via reflection. Only {@link #applyMethod} may call this method.
         *
         * @return apply-method (or null, if not existing)
         */
        private static Method lookupApplyMethod() {
            try {
                return SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException e) {
                return null;
            }
        }

    }
}
