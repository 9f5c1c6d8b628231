/*
 * Static typed access to a single private preferences file named "soul_share", opened through the
 * application instance. Keys are given either as strings or as string resource ids, which are
 * resolved through ResourceUtils.getString. Every getter catches any exception and returns its
 * default (false, 0, "" or the given fallback). Writers remove the key instead of storing when the
 * value is null (or empty, for strings), and every write goes through EditorCompat.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.StringRes;

import cn.syvefen.lib.basic.app.MartianApp;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * This is the preference util for the SharedPreference
 */
public class SharedPrefs {
    /**
     * The context argument is ignored; the lookup always uses the application-level file from
     * getPrefs.
     */
    public static boolean contains(Context context, String key){
        return getPrefs().contains(key);
    }

    /**
     * The catch also covers a failed resource lookup and the ClassCastException that
     * SharedPreferences throws when the key holds a different type, so both of these read as
     * false.
     */
    public static boolean getBooleanById(@StringRes int idKey) {
        try {
            return getPrefs().getBoolean(ResourceUtils.getString(idKey), false);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean getBooleanByIdOr(@StringRes int idKey, boolean defaultValue) {
        try {
            return getPrefs().getBoolean(ResourceUtils.getString(idKey), defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static boolean getBoolean(String key) {
        try {
            return getPrefs().getBoolean(key, false);
        } catch (Exception e) {
            return false;
        }
    }
    public static boolean getBooleanOr(String key, boolean defaultValue) {
        try {
            return getPrefs().getBoolean(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }
    public static int getIntById(@StringRes int idKey) {
        try {
            return getPrefs().getInt(ResourceUtils.getString(idKey), 0);
        } catch (Exception e) {
            return 0;
        }
    }
    public static int getInt(String key) {
        try {
            return getPrefs().getInt(key, 0);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Reads by a literal key despite the annotation; a missing key or a wrong stored type returns
     * defaultValue.
     */
    public static int getIntOr(@StringRes String key, int defaultValue) {
        try {
            return getPrefs().getInt(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static long getLongById(@StringRes int idKey) {
        try {
            return getPrefs().getLong(ResourceUtils.getString(idKey), 0);
        } catch (Exception e) {
            return 0;
        }
    }

    public static long getLongByIdOr(@StringRes int idKey, long defaultValue) {
        try {
            return getPrefs().getLong(ResourceUtils.getString(idKey), defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static long getLong(String key) {
        try {
            return getPrefs().getLong(key, 0);
        } catch (Exception e) {
            return 0;
        }
    }

    public static long getLongOr(String key, long defaultValue) {
        try {
            return getPrefs().getLong(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Fetched on every call; the platform returns the same instance for the same name within a
     * process, so edits made through different calls see one shared store.
     */
    private static SharedPreferences getPrefs() {
        SharedPreferences sp = MartianApp.getInstance().getSharedPreferences("soul_share", Context.MODE_PRIVATE);
        return sp;
    }

    /**
     * An absent key and a failure both return "", so callers cannot tell them apart from each
     * other.
     */
    public static String getStringById(@StringRes int idKey) {
        try {
            return getPrefs().getString(ResourceUtils.getString(idKey), "");
        } catch (Exception e) {
            return "";
        }
    }

    public static String getString(String key) {
        try {
            return getPrefs().getString(key, "");
        } catch (Exception e) {
            return "";
        }
    }
    public static String getStringOr(String key, String defaultValue) {
        try {
            return getPrefs().getString(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Passing null deletes the entry rather than storing false, so a later getBooleanById falls
     * back to its default.
     */
    public static void putBooleanById(@StringRes int idKey, Boolean value) {
        if (value == null) {
            removeById(idKey);
            return;
        }
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(ResourceUtils.getString(idKey), value);
        EditorCompat.applyEdit(editor);
    }

    public static void putIntById(@StringRes int idKey, Integer value) {
        if (value == null) {
            removeById(idKey);
            return;
        }
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt(ResourceUtils.getString(idKey), value);
        EditorCompat.applyEdit(editor);
    }

    public static void putLongById(@StringRes int idKey, Long value) {
        if (value == null) {
            removeById(idKey);
            return;
        }
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putLong(ResourceUtils.getString(idKey), value);
        EditorCompat.applyEdit(editor);
    }

    /**
     * Unlike the other writers, this one has no null or empty guard and stores the value under
     * whatever key is given.
     */
    public static void putInt(String key, int value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt(key, value);
        EditorCompat.applyEdit(editor);
    }

    /**
     * The guard checks the key, not the value: an empty or null key discards the value and issues
     * a remove for that key instead.
     */
    public static void putLong(String key, long value) {
        if (TextUtils.isEmpty(key)) {
            remove(key);
            return;
        }
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putLong(key, value);
        EditorCompat.applyEdit(editor);
    }
    public static void putBoolean(String key, Boolean value) {
        if (value == null) {
            remove(key);
            return;
        }
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(key, value);
        EditorCompat.applyEdit(editor);
    }

    /**
     * Null or empty values delete the key, so a stored string is never empty; reading it back
     * through getString returns "" in both cases.
     */
    public static void putString(String key, String value) {
        if (TextUtils.isEmpty(value)) {
            remove(key);
            return;
        }
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(key, value);
        EditorCompat.applyEdit(editor);
    }

    public static void removeById(@StringRes int idKey) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.remove(ResourceUtils.getString(idKey));
        EditorCompat.applyEdit(editor);
    }

    public static void remove(String keyStr) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.remove(keyStr);
        EditorCompat.applyEdit(editor);
    }


    /**
     * Looks up Editor.apply once, when the class is initialised. Each write then calls apply
     * through reflection, which persists asynchronously, or falls back to a synchronous commit
     * when apply is absent or its invocation fails.
     */
    private static class EditorCompat {
        private static final Method applyMethod = findApplyMethod();

        /**
         * After a reflection exception is printed, control falls through to commit, so the edit is
         * still written. Other runtime exceptions are not caught.
         */
        static void applyEdit(SharedPreferences.Editor editor) {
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
            editor.commit();
        }

        /**
         * Returns null when Editor has no apply method; applyEdit then always uses commit.
         */
        private static Method findApplyMethod() {
            try {
                Class cls = SharedPreferences.Editor.class;
                return cls.getMethod("apply");
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
