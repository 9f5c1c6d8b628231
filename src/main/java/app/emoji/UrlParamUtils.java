/*
 * Appends query parameters to a URL string: buildUrl joins encoded pairs by hand, and appendParams
 * calls it and falls back to Uri.Builder if it throws.
 */
package app.emoji;

import android.net.Uri;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.Logger;

public class UrlParamUtils {

    /**
     * A null url gives an empty string, and a null map is treated as empty.
     */
    public static String appendParams(String url, Map<String, String> map) {
        if (url == null)
            return "";
        if (map == null) {
            map = new HashMap<>();
        }
        try {
            url = buildUrl(url, map);
        } catch (Exception e) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (String k : map.keySet()) {
                builder.appendQueryParameter(k, map.get(k));
            }
            url = builder.toString();
        }
        return url;
    }

    public static String buildUrl(String url, Map<String, String> map)
            throws UnsupportedEncodingException {
        List<String> list = new ArrayList<>(map.keySet());
        StringBuilder temp;
        // Picks ? or & by whether the url already has a query; an empty map still leaves that
        // trailing separator.
        if (!url.contains("?")) {
            url += "?";
        } else {
            url += "&";
        }
        temp = new StringBuilder(url);
        // Keys go in raw and values are UTF-8 form-encoded, joined by & with none after the last,
        // so host/p with {q: "a b"} gives host/p?q=a+b; a null value is appended as the text null.
        for (int i = 0; i < list.size(); i++) {
            String k = list.get(i);
            String v = map.get(k);
            if (!TextUtils.isEmpty(v))
                v = URLEncoder.encode(v, "UTF-8");
            if (i == list.size() - 1) {
                temp.append(k).append("=").append(v);
            } else {
                temp.append(k).append("=").append(v).append("&");
            }
        }
        Logger.d("h5 url = " + temp.toString());
        return temp.toString();
    }
}
