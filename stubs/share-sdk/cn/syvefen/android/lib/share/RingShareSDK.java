// Stand-in for the app's share SDK (cn.syvefen.android.lib.share), which wraps the WeChat, Weibo and
// QQ SDKs that no registry serves. It keeps the keys it is given; no platform is installed here.
package cn.syvefen.android.lib.share;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

public class RingShareSDK {

    private static final RingShareSDK INSTANCE = new RingShareSDK();

    private Application app;
    private final Map<String, String[]> platformKeys = new HashMap<>();

    public static RingShareSDK getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        this.app = app;
    }

    public void setWeixin(String appId, String secret) {
        platformKeys.put("WEIXIN", new String[]{appId, secret});
    }

    public void setSinaWeibo(String key, String secret, String redirectUrl) {
        platformKeys.put("SINA", new String[]{key, secret, redirectUrl});
    }

    public void setQQZone(String appId, String fileProvider) {
        platformKeys.put("QQ", new String[]{appId, fileProvider});
    }
}
