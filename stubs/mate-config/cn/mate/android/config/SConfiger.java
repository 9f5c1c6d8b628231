/*
 * The typed getters all read the string map that updateConfig replaces wholesale on each call;
 * numbers are trimmed and parsed, with the default returned when malformed, and string arrays are
 * parsed as JSON, giving null on failure.
 */
package cn.mate.android.config;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for SConfiger of the mate-config library (remote switches), which no registry serves.
 * Holds the "globalConfig" entries of the last config given to updateConfig (the whole object when
 * it has no such member); every getter answers its default for a key it does not hold.
 */
public class SConfiger {

    private static final Map<String, String> values = new ConcurrentHashMap<>();

    public static void updateConfig(JsonObject config) {
        if (config == null) {
            return;
        }
        JsonObject global = config.has("globalConfig") && config.get("globalConfig").isJsonObject()
                ? config.getAsJsonObject("globalConfig") : config;
        values.clear();
        for (Map.Entry<String, JsonElement> entry : global.entrySet()) {
            JsonElement value = entry.getValue();
            if (value == null || value.isJsonNull()) {
                continue;
            }
            values.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
    }

    public static String getString(String key) {
        return getString(key, null);
    }

    public static String getString(String key, String defaultValue) {
        String value = key == null ? null : values.get(key);
        return value != null ? value : defaultValue;
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        String value = getString(key);
        return value != null ? Boolean.parseBoolean(value) : defaultValue;
    }

    public static Integer getInt(String key, Integer defaultValue) {
        try {
            String value = getString(key);
            return value != null ? Integer.valueOf(value.trim()) : defaultValue;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static Long getLong(String key, Long defaultValue) {
        try {
            String value = getString(key);
            return value != null ? Long.valueOf(value.trim()) : defaultValue;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static String[] getStringArray(String key) {
        String value = getString(key);
        if (value == null) {
            return null;
        }
        try {
            return new Gson().fromJson(value, String[].class);
        } catch (Exception e) {
            return null;
        }
    }
}
