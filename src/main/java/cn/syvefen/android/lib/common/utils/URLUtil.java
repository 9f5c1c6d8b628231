package cn.syvefen.android.lib.common.utils;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

/** Address helpers. */
public final class URLUtil {

    private URLUtil() {
    }

    /**
     * The query parameters of an address (decoded, in their order; the first value of a repeated
     * name). An address without a query, an opaque one or null gives an empty map.
     */
    public static Map<String, String> getUrlParams(String url) {
        Map<String, String> params = new LinkedHashMap<>();
        if (url == null || url.isEmpty()) {
            return params;
        }
        Uri uri = Uri.parse(url);
        if (!uri.isHierarchical()) {
            return params;
        }
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }
}
