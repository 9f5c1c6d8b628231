/*
 * Stores objects under string keys in one static HashMap that is created on the first put. Putting
 * a repeated key replaces the earlier value.
 */
package cn.syvefen.android.client.component.middle.platform.utils;

import java.util.HashMap;

/**
 * 转存数据
 */
public class GlobalCache {
    private static HashMap<String, Object> resultMap;

    public static void put(String key, Object obj) {
        if (resultMap == null) {
            resultMap = new HashMap<>();
        }
        resultMap.put(key, obj);
    }
}
