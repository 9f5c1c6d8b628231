/*
 * Turns org.json values into plain Java collections: toMap and toList call each other, so every
 * nested JSONObject becomes a HashMap and every nested JSONArray an ArrayList, while strings,
 * numbers, booleans and JSONObject.NULL pass through unchanged. parseJsonToMap parses text and
 * hands the object to toMap. JSON errors are printed and swallowed, so callers receive partial or
 * empty collections, never an exception.
 */
package app.chatroom.link;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    public static ArrayList<Object> toList(JSONArray array) {
        ArrayList<Object> list = new ArrayList<>();
        // An element whose get throws is logged and skipped, so the list can be shorter than the
        // array.
        for (int i = 0, count = array.length(); i < count; i++) {
            try {
                Object value = array.get(i);
                if (value instanceof JSONArray)
                    value = toList((JSONArray) value);
                else if (value instanceof JSONObject)
                    value = toMap((JSONObject) value);
                list.add(value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    public static HashMap<String, Object> toMap(JSONObject jo) {
        JSONArray keyArray = jo.names();
        HashMap<String, Object> map = new HashMap<>();
        // names() returns null for an object with no keys, which yields an empty map.
        if (keyArray != null) {
            for (int i = 0; i < keyArray.length(); ++i) {
                String key = null;
                try {
                    key = keyArray.getString(i);
                    Object value = null;
                    value = jo.get(key);
                    if (value instanceof JSONArray)
                        value = toList((JSONArray) value);
                    else if (value instanceof JSONObject)
                        value = toMap((JSONObject) value);
                    map.put(key, value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return map;
    }

    public static HashMap<String, Object> parseJsonToMap(String rawString) {
        try {
            return toMap(new JSONObject(rawString));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Malformed text, e.g. "[1]" or "abc", yields an empty map just like "{}".
        return new HashMap<>();
    }

}
