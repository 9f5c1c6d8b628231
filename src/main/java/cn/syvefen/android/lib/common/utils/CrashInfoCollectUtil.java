/*
 * Keeps three small in-memory logs for crash reports: two insertion-ordered maps of notes and a
 * list of fragment lifecycle steps. Writers and readers are all synchronized on the class, so any
 * thread can add notes while a report reads them. Each log is capped at MAX_ENTRIES and drops its
 * oldest entry when a new one goes past the cap.
 */
package cn.syvefen.android.lib.common.utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects what the app did last (keyed notes, single notes, fragment lifecycle history) so a crash report can
 * tell the story. Each collection keeps only its newest entries.
 */
public class CrashInfoCollectUtil {

    /**
     * The cap for each collection on its own, so up to 30 entries per map and 30 history lines.
     */
    private static final int MAX_ENTRIES = 30;
    private static final Map<String, String> INFO = new LinkedHashMap<>();
    private static final Map<String, String> SINGLE_INFO = new LinkedHashMap<>();
    private static final List<String> FRAGMENT_HISTORY = new ArrayList<>();

    /**
     * Removing the key first moves a rewritten key to the end of the insertion order, so it counts
     * as new. When a 31st distinct key arrives, the first key in iteration order, the one written
     * longest ago, is evicted.
     */
    private static void putBounded(Map<String, String> map, String key, String value) {
        map.remove(key);
        map.put(key, value);
        if (map.size() > MAX_ENTRIES) {
            map.remove(map.keySet().iterator().next());
        }
    }

    public static synchronized void addInfo(String key, String value) {
        putBounded(INFO, key, value);
    }

    public static synchronized void addSingleInfo(String key, String value) {
        putBounded(SINGLE_INFO, key, value);
    }

    public static synchronized void addFragmentHistory(String fragmentName, String state) {
        // Stored as "name:state", for example "HomeFragment:onResume".
        FRAGMENT_HISTORY.add(fragmentName + ":" + state);
        if (FRAGMENT_HISTORY.size() > MAX_ENTRIES) {
            // Drops the oldest line, keeping the newest 30 in call order.
            FRAGMENT_HISTORY.remove(0);
        }
    }

    public static synchronized String getInfo() {
        // The map's toString, for example {k1=v1, k2=v2}, oldest first.
        return INFO.toString();
    }

    public static synchronized String getSingleInfo() {
        return SINGLE_INFO.toString();
    }

    public static synchronized String getFragmentHistory() {
        return FRAGMENT_HISTORY.toString();
    }
}
