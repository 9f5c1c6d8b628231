package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

/**
 * The app's keys for the share platforms (WeChat, Weibo, QQ), read from the native app json.
 */
public class AppInfo implements Serializable {
    private String weixinId;
    private String weixinSecret;
    private String sinaKey;
    private String sinaSecret;
    private String redirectUrl;
    private String qqId;

    public String getWeixinId() {
        return weixinId;
    }

    public String getWeixinSecret() {
        return weixinSecret;
    }

    public String getSinaKey() {
        return sinaKey;
    }

    public String getSinaSecret() {
        return sinaSecret;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getQqId() {
        return qqId;
    }
}
