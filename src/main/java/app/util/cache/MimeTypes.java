/*
 * Derives a lowercase file extension from a URL and maps extensions to MIME types through
 * Android's MimeTypeMap.
 */
package app.util.cache;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

public class MimeTypes {

    /**
     * MimeTypeMap returns null for an extension it doesn't know.
     */
    public static String getMimeType(String extension) {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    public static String getFileExtension(String url) {
        // Lowercasing happens before the empty check, so url must be non-null.
        url = url.toLowerCase();

        if (!TextUtils.isEmpty(url)) {
            // 验证是否在url中带了锚标签
            int flagNum = url.lastIndexOf('#');
            // Only an index above 0 strips, so a '#' or '?' at the very start is left in place.
            if (flagNum > 0)
                url = url.substring(0, flagNum);
            // 验证是否在url中带了参数
            flagNum = url.lastIndexOf('?');
            if (flagNum > 0)
                url = url.substring(0, flagNum);
            // 验证是否在url中含文件路径
            flagNum = url.lastIndexOf('/');
            if (flagNum >= 0)
                url = url.substring(flagNum + 1);
            if(!url.isEmpty()) {
                flagNum = url.lastIndexOf('.');
                if (flagNum >= 0) {
                    url = url.substring(flagNum + 1);
                    return url;
                }
            }
        }
        return "";
    }

    public static String getMimeTypeFromUrl(String url) {
        String extension = getFileExtension(url);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

}
