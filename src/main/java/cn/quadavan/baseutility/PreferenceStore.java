/*
 * Reads and writes strings in the private "starring_utility" SharedPreferences file. Reads never
 * throw and fall back to an empty string. Writes go through a helper that uses apply() when it
 * resolves and commit() otherwise.
 */
package cn.quadavan.baseutility;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class PreferenceStore {

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("starring_utility", Context.MODE_PRIVATE);
    }

    /**
     * Returns "" both for an absent key and for any exception while opening or reading, so callers
     * cannot tell the two apart.
     */
    public static String getString(Context context, String key) {
        try {
            SharedPreferences preferences = getPreferences(context);
            return preferences.getString(key, "");
        } catch (Exception e) {
            return "";
        }
    }

    public static void putString(Context context, String key, String value) {
        // An empty or null key is routed to remove instead of being stored.
        if (TextUtils.isEmpty(key)) {
            remove(context, key);
            return;
        }
        SharedPreferences preferences = getPreferences(context);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(key, value);
        EditorApplier.apply(edit);
    }

    public static void remove(Context context, String key) {
        SharedPreferences preferences = getPreferences(context);
        SharedPreferences.Editor edit = preferences.edit();
        edit.remove(key);
        EditorApplier.apply(edit);
    }

    private static class EditorApplier {

        /**
         * Resolved once when the nested class loads. It is null when Editor has no apply method,
         * and then every call uses commit.
         */
        static private final Method applyMethod = lookupApplyMethod();

        // uses Editor.apply() when available, otherwise falls back to commit()
        static void apply(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();
            }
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
