/*
 * Each call builds a new HashMap, so callers can add trace fields without sharing a map.
 */
package app.im3;

import java.util.HashMap;
import java.util.Map;

/**
 * Small mutable maps for IM trace logs.
 */
public class MapBuilder {
    public static Map<String, Object> emptyMap() {
        return new HashMap<>();
    }

    /**
     * HashMap accepts a null key or value.
     */
    public static Map<String, Object> singleMap(String key, Object value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
