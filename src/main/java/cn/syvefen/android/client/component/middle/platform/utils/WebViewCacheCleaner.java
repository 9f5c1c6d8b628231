package cn.syvefen.android.client.component.middle.platform.utils;

import java.io.File;

import app.context.AppConfig2;
import app.context.AppHolder;
import app.util2.SharedPrefs;

/**
 * Clears the WebView's disk cache once after the app was upgraded, so pages cached by the old
 * version are fetched again. The version that last cleared it is kept in SharedPrefs.
 */
public class WebViewCacheCleaner {

    private static final String KEY_VERSION = "webview_cache_cleared_version";

    public static void clearWebViewCacheOnUpgrade() {
        String version = AppConfig2.VERSION_NAME;
        String cleared = SharedPrefs.getString(KEY_VERSION);
        if (version.equals(cleared)) {
            return;
        }
        // A first install has no cache yet; deleting finds nothing then.
        delete(new File(AppHolder.getContext().getCacheDir(), "WebView"));
        SharedPrefs.putString(KEY_VERSION, version);
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
