/*
 * Converts between JSON text and Java objects with a new Gson instance on each call, and uses
 * org.json's JSONArray to split arrays into elements before each element is mapped. Every method
 * swallows exceptions. The serializers and single-value readers return null on failure. The list
 * readers return whatever they collected before the failure.
 */
package app.im3;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class JsonUtils {
    public static <T> String toJsonList(List<T> entity) {
        if (null == entity) {
            return null;
        }
        String json;
        try {
            Gson gson = new Gson();
            json = gson.toJson(entity);
        } catch (Exception e) {
            json = null;
        }
        return json;
    }


    /**
     * Serializes any single object the same way as toJsonList; null input or a Gson exception
     * yields null.
     */
    public static <T> String toJson2(T entity) {
        if (null == entity) {
            return null;
        }
        String json;
        try {
            Gson gson = new Gson();
            json = gson.toJson(entity);
        } catch (Exception e) {
            json = null;
        }
        return json;
    }

    /**
     * Each element is turned back into text with toString and mapped through fromJson2, so an
     * element that fails to map is added as null. A null or unparseable string leaves the list
     * empty, and an exception midway returns the elements read so far.
     */
    public static <T> List<T> fromJsonList(String jsonStr, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(jsonStr);
            for (int index = 0; index < jsonArray.length(); index++) {
                T bean = fromJson2(jsonArray.get(index).toString(), clazz);
                list.add(bean);
            }
        } catch (Exception e) {
        }
        return list;
    }

    /**
     * A null class gives null, and any parsing exception also becomes null, so callers cannot tell
     * bad input from a null result.
     */
    public static <T> T fromJson2(String jsonStr, Class<T> clazz) {
        if (null == clazz) {
            return null;
        }
        T obj;
        try {
            Gson gson = new Gson();
            obj = gson.fromJson(jsonStr, clazz);
        } catch (Exception e) {
            obj = null;
        }
        return obj;
    }

    /**
     * Elements go through toString, so numbers become their digits and nested objects or arrays
     * become their JSON text; for example [1,"a"] gives "1" and "a".
     */
    public static List<String> toStringList(String jsonStr) {
        List<String> list = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(jsonStr);
            for (int index = 0; index < jsonArray.length(); index++) {
                String bean = jsonArray.get(index).toString();
                list.add(bean);
            }
        } catch (Exception e) {
        }
        return list;
    }

    /**
     * Returns null when parsing throws or the parsed value is not a JsonObject.
     */
    public static JsonObject toJsonObject(String jsonStr) {
        JsonObject jsonObject = null;

        try {
            JsonParser parser = new JsonParser();
            jsonObject = (JsonObject) parser.parse(jsonStr);
        } catch (Exception e) {

        }
        return jsonObject;
    }

    /**
     * Null or empty text returns null before Gson is called, and malformed JSON also ends in null
     * through the catch.
     */
    public static HashMap<String, String> toHashMap(String json) {
        try {
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            Type hashType = new TypeToken<HashMap<String, String>>() {
            }.getType();
            Gson gson = new Gson();
            return gson.fromJson(json, hashType);

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * With Object as the value type, Gson reads JSON numbers as Double, so {"n":1} maps n to 1.0.
     */
    public static HashMap<String, Object> toObjectMap(String json) {
        try {
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            Type hashType = new TypeToken<HashMap<String, Object>>() {
            }.getType();
            Gson gson = new Gson();
            return gson.fromJson(json, hashType);

        } catch (Exception e) {
            return null;
        }
    }
}
