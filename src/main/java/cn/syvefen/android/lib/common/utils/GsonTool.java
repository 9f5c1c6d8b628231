/*
 * Converts objects to and from JSON through one shared Gson instance. Readers return null on empty
 * or malformed input, except the list readers, which return an empty list. Writers return null for
 * null input rather than the text "null". The set and string helpers are thin wrappers over the
 * list and collection methods.
 */
package cn.syvefen.android.lib.common.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Gson conversions between entities and JSON text. Bad or empty JSON gives null instead of throwing.
 */
public class GsonTool {

    /**
     * Allows NaN and Infinity float values to be written, where plain Gson would throw.
     */
    private static final Gson GSON = new GsonBuilder().serializeSpecialFloatingPointValues().create();

    /**
     * Shared instance for callers that need Gson directly with the same settings.
     */
    public static Gson getGson() {
        return GSON;
    }

    /**
     * A null entity gives null, not the JSON text "null".
     */
    public static String entityToJson(Object entity) {
        if (entity == null) {
            return null;
        }
        return GSON.toJson(entity);
    }

    public static <T> T jsonToEntity(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * For generic targets such as a Map of String to a bean, pass a TypeToken's getType().
     */
    public static <T> T jsonToEntity(String json, Type type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Serialized as a JSON array in the collection's iteration order.
     */
    public static String entityArrayToJson(Collection<?> list) {
        if (list == null) {
            return null;
        }
        return GSON.toJson(list);
    }

    public static String entitySetToJson(Set<?> set) {
        return entityArrayToJson(set);
    }

    /**
     * Returns a new, mutable list, and never returns null.
     */
    public static <T> List<T> jsonToArrayEntity(String json, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            // Builds List<clazz> at runtime, so the elements become real clazz objects and not
            // Gson's default maps.
            Type type = TypeToken.getParameterized(List.class, clazz).getType();
            // Gives null for the JSON literal null, which the check below turns into an empty
            // list.
            List<T> parsed = GSON.fromJson(json, type);
            if (parsed != null) {
                list.addAll(parsed);
            }
        } catch (Exception ignored) {
        }
        return list;
    }

    public static List<String> jsonToStringArrayEntity(String json) {
        return jsonToArrayEntity(json, String.class);
    }

    public static Set<String> jsonToStringSetEntity(String json) {
        // Duplicates collapse, and the order is lost. For example, ["a","b","a"] becomes {a, b}.
        return new HashSet<>(jsonToArrayEntity(json, String.class));
    }
}
