// Stand-in for the SLPlayer SDK's SLPlayerKit (com.quarolor.slplayer, no registry serves it): keeps the
// app's settings and support callbacks; log lines go to the support's printLog.
package com.quarolor.slplayer.player;

import java.util.Map;

public class SLPlayerKit {

    public interface ISLPlayerKitSupport {
        void trackingLog(String event, Map<String, Object> params);

        void printLog(String msg);

        void printDebugLog(String msg);

        Map<String, String> linkHeader();
    }

    private static final SLPlayerKit INSTANCE = new SLPlayerKit();

    private String appId;
    private String appName;
    private String channel;
    private String mediaCommonConfig;
    private ISLPlayerKitSupport support;

    public static SLPlayerKit getInstance() {
        return INSTANCE;
    }

    public void preInit(String appId, String appName, String channel) {
        this.appId = appId;
        this.appName = appName;
        this.channel = channel;
    }

    public void setSLPlayerKitSupport(ISLPlayerKitSupport support) {
        this.support = support;
    }

    public void setMediaCommonConfig(String config) {
        this.mediaCommonConfig = config;
    }

    public void log(String msg) {
        if (support != null) support.printLog(msg);
    }
}
