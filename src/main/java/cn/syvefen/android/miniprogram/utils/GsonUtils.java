package cn.syvefen.android.miniprogram.utils;

import cn.syvefen.android.lib.common.utils.GsonTool;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * JSON helpers of the mini program's bridge, on the app's Gson (GsonTool).
 */
public class GsonUtils {

    /** A JSON object as a map of its values (numbers, strings, nested maps and lists). */
    public static Map<String, Object> stringToMapObj(String json) {
        return GsonTool.getGson().fromJson(json, new TypeToken<Map<String, Object>>() {
        }.getType());
    }

    /** A JSON object of string values (headers) as a map. */
    public static Map<String, String> stringToMap(String json) {
        return GsonTool.getGson().fromJson(json, new TypeToken<Map<String, String>>() {
        }.getType());
    }

    public static String entityToJson(Object entity) {
        return GsonTool.entityToJson(entity);
    }
}
