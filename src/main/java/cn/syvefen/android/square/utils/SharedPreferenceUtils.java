/*
 * Reads and writes single values in one fixed private SharedPreferences file through the app
 * context. The value type is chosen from the runtime class of the default or of the value being
 * stored.
 */
package cn.syvefen.android.square.utils;

import android.content.Context;
import android.content.SharedPreferences;

import app.context.AppHolder;

import logging.Logger;

@Deprecated
public class SharedPreferenceUtils {

    /**
     * Returns null when the default is null or is not a String, Integer, Boolean, Float or Long.
     * The default must have the same type the key was stored with, or SharedPreferences throws
     * ClassCastException.
     */
    public static <T> T get(String key, T object) {
        SharedPreferences sp = AppHolder.getContext().getSharedPreferences("soul_share", Context.MODE_PRIVATE);
        if (object instanceof String) {
            return (T) sp.getString(key, (String) object);
        } else if (object instanceof Integer) {
            return (T) Integer.valueOf(sp.getInt(key, (Integer) object));
        } else if (object instanceof Boolean) {
            return (T) Boolean.valueOf(sp.getBoolean(key, (Boolean) object));
        } else if (object instanceof Float) {
            return (T) Float.valueOf(sp.getFloat(key, (Float) object));
        } else if (object instanceof Long) {
            return (T) Long.valueOf(sp.getLong(key, (Long) object));
        }

        return null;
    }

    /**
     * The value must be non-null, because any type not matched below is stored through toString().
     * A value stored that way can only be read back with a String default.
     */
    public static void put(String key, Object object) {
        Logger.d("put() called with: activity = [" + AppHolder.getContext() + "], key = [" + key + "], object = [" + object + "]");
        SharedPreferences sp = AppHolder.getContext().getSharedPreferences("soul_share", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }
        // apply() updates memory at once and writes to disk asynchronously, without reporting
        // failure.
        editor.apply();
    }

}
