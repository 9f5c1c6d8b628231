/*
 * Reads the maps that arrive from web pages as typed values. A missing key or null map gives a
 * default instead of an exception. Numbers and booleans may come as text, so each getter accepts
 * both the typed value and its string form. parseJson wraps the whole map as a JSONObject.
 */
package cn.syvefen.android.lib.common.utils;

import org.json.JSONObject;

import java.util.Map;

/**
 * Typed reads of the parameter maps that web pages pass to the bridge (values may arrive as text).
 */
public class MapParamsUtils {

    public static String getString(Map<String, ?> map, String key) {
        Object value = map == null ? null : map.get(key);
        // A missing key or null value gives an empty string, and any other object gives its
        // toString.
        return value == null ? "" : String.valueOf(value);
    }

    public static int getInt(Map<String, ?> map, String key) {
        Object value = map == null ? null : map.get(key);
        if (value instanceof Number) return ((Number) value).intValue();
        try {
            // Text is parsed as a double and truncated, so "3.7" gives 3 and "-2.9" gives -2. Text
            // that is not a number gives 0.
            return value == null ? 0 : (int) Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean getBoolean(Map<String, ?> map, String key) {
        Object value = map == null ? null : map.get(key);
        if (value instanceof Boolean) return (Boolean) value;
        // Accepts true, "true" in any case, or "1". Everything else, including "yes" and the
        // number 1 from a Number, gives false.
        return value != null && ("true".equalsIgnoreCase(String.valueOf(value)) || "1".equals(String.valueOf(value)));
    }

    public static JSONObject parseJson(Map<String, ?> map) {
        // A null map gives an empty object, so callers can always read from the result.
        return map == null ? new JSONObject() : new JSONObject(map);
    }
}
