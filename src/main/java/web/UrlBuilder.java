package web;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Builds the address of an H5 page with its query parameters. Parameters are appended at the end
 * of the address (after "?" or "&"), so pages routed by the hash part ("#/vip?viewport=cover")
 * receive them too. Values are URL-encoded; null values are left out.
 */
public class UrlBuilder {
    /**
     * Set by a page that opens a web page and should not report a new page start when it shows
     * again on return; the page clears it on its next resume or pause.
     */
    public static boolean skipPageStart;


    public static String build(String url, Map<String, ?> params) {
        if (url == null) {
            return "";
        }
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder builder = new StringBuilder(url);
        char separator = url.contains("?") ? '&' : '?';
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            if (TextUtils.isEmpty(entry.getKey()) || entry.getValue() == null) {
                continue;
            }
            builder.append(separator).append(entry.getKey()).append('=').append(encode(String.valueOf(entry.getValue())));
            separator = '&';
        }
        return builder.toString();
    }

    public static String buildUrl(String url, Map<String, String> params) {
        return build(url, params);
    }

    public static String appendParams(String url, Map<String, String> params) {
        return build(url, params);
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
