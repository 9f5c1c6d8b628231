package cn.syvefen.android.lib.common.player;

import android.app.Application;
import android.net.Uri;

import java.io.File;

/**
 * The player's media cache: a url whose file is in the cache plays from that file, any other from the
 * network.
 */
public class PlayerApp {

    private static final PlayerApp INSTANCE = new PlayerApp();

    private final Proxy proxy = new Proxy();

    public static PlayerApp getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        File dir = new File(app.getCacheDir(), "video-cache");
        dir.mkdirs();
        proxy.cacheDir = dir;
    }

    public Proxy getProxy() {
        return proxy;
    }

    public static class Proxy {
        File cacheDir;

        private File cacheFile(String url) {
            return cacheDir == null || url == null ? null : new File(cacheDir, Integer.toHexString(url.hashCode()));
        }

        public boolean isCached(String url) {
            File file = cacheFile(url);
            return file != null && file.isFile() && file.length() > 0;
        }

        /** The cached file's uri when the url is cached, else the url itself. */
        public String getProxyUrl(String url) {
            return isCached(url) ? Uri.fromFile(cacheFile(url)).toString() : url;
        }
    }
}
