/*
 * Reads integer counts from a static 50-entry LRU cache, returning 0 for absent keys.
 */
package cn.syvefen.android.component.utils;

import android.util.LruCache;

public class LruIntCache{
    private static LruCache<String, Integer> cache = new LruCache<>(50);

    public static int getCount(String key) {
        return cache.get(key) == null ? 0 : cache.get(key);
    }
}
