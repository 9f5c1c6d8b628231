/*
 * Copies string lists and maps without their null entries, and returns null rather than an empty
 * collection when the input is null or empty.
 */
package app.im3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NullSafeCollections {
    /**
     * A null or empty list gives null, but a non-empty list of only nulls gives an empty list; for
     * example ["a", null] gives ["a"].
     */
    public static List<String> filterNullStrings(List<String> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        List<String> sanList = new ArrayList<>();
        for (String value : list) {
            if (value != null) {
                sanList.add(value);
            }
        }
        return sanList;
    }

    /**
     * Copies the map without null keys or null values; returns null for a null or empty map.
     */
    public static Map<String, String> filterNullEntries(Map<String, String> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }
        // The copy is always a new HashMap, so iteration order may differ from the input map's
        // order.
        Map<String, String> sanMap = new HashMap<>();
        for (String key : map.keySet()) {
            // If every entry has a null key or value, the result is an empty map rather than null.
            if (key != null && map.get(key) != null) {
                sanMap.put(key, map.get(key));
            }
        }
        return sanMap;
    }
}
