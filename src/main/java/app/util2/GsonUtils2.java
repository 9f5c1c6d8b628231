/*
 * Wraps one shared Gson instance to convert objects to and from JSON. fromJson returns null
 * instead of throwing when the text is malformed JSON, while other exceptions still propagate.
 */
package app.util2;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class GsonUtils2 {
    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
