/*
 * Converts between JSON text and objects through one shared Gson instance. The two parse methods
 * catch every exception, so a caller sees bad input only as null or as a short list, never as an
 * error.
 */
package cn.syvefen.android.lib.media.zego.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON helpers of the media library. The parse methods return null (or an empty list) instead of
 * throwing on bad input.
 */
public final class GsonUtils {
    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    /**
     * Returns null for null, empty or unparsable text, so callers must check the result for null
     * before using it.
     */
    public static <T> T jsonToEntity(String json, Class<T> clazz) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Parses the text as a JSON array and converts each element to clazz. For example, a
     * two-object array gives two entities. Text that is not an array gives an empty list. If a
     * later element fails, the list still holds the elements converted before it.
     */
    public static <T> List<T> jsonToArrayEntity(String json, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        if (json == null || json.isEmpty()) {
            return list;
        }
        try {
            JsonArray array = JsonParser.parseString(json).getAsJsonArray();
            for (JsonElement element : array) {
                list.add(GSON.fromJson(element, clazz));
            }
        } catch (Exception e) {
            return list;
        }
        return list;
    }

    public static String entityToJson(Object entity) {
        return GSON.toJson(entity);
    }
}
