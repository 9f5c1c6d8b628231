package cn.syvefen.android.miniprogram.core.utils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The mini program APIs' HTTP client: one shared OkHttp client, and request headers from the page's JSON. */
public final class OkHttpUtil {

    private static volatile OkHttpClient client;

    private OkHttpUtil() {
    }

    private static OkHttpClient client() {
        if (client == null) {
            synchronized (OkHttpUtil.class) {
                if (client == null) {
                    client = new OkHttpClient();
                }
            }
        }
        return client;
    }

    /** Sends request in the background; callback hears the response or the failure. */
    public static void enqueue(Request request, Callback callback) {
        client().newCall(request).enqueue(callback);
    }

    /** The page's header object as name -> value text (empty for none). */
    public static Map<String, String> parseJsonToMap(JSONObject json) {
        Map<String, String> map = new HashMap<>();
        if (json == null) {
            return map;
        }
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, json.optString(key));
        }
        return map;
    }
}
