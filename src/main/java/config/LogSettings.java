/*
 * Log settings are filled through the nested Builder, whose setters write into the one instance
 * that build returns. Several getters are aliases of one field: the user id, the ums reporter and
 * the error report config. The print and polling-upload switches are derived from debug and vip,
 * and the network-upload switch can still be changed on the built object.
 */
package config;

import cn.cynevel.insight.log.core.upload.IUms;

/**
 * Settings of the log: app, user and device, environment, debug and network switches, the
 * reporter (ums) and the error report config. Made by {@link Builder}.
 */
public class LogSettings {
    /**
     * appId and channel start as "" while userId, deviceId, buildNumber and ums start as null.
     */
    private String appId = "";
    private String userId;
    private String deviceId;
    private boolean debug;
    private int env;
    private String buildNumber;
    private boolean canUseNetworkUpload;
    private IUms ums;
    private boolean online;
    private String channel = "";
    /**
     * Starts as a fresh config with its own defaults, so it is non-null unless the builder is
     * handed null.
     */
    private ErrorReportConfig errorReportConfig = new ErrorReportConfig();
    private boolean vip;

    public String getAppId() {
        return appId;
    }

    /** The logged-in user, null or empty when none. */
    public String getUserLogin() {
        return userId;
    }

    public String userId() {
        return userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public boolean isDebug() {
        return debug;
    }

    public int getEnv() {
        return env;
    }

    public String getChannel() {
        return channel;
    }

    /**
     * Always "" whatever the builder was given; getPageId below is the same.
     */
    public String getSource() {
        return "";
    }

    public String getBuildType() {
        // A null build number is reported as "".
        return buildNumber == null ? "" : buildNumber;
    }

    public String getPageId() {
        return "";
    }

    public boolean isOnline() {
        return online;
    }

    public boolean isVip() {
        return vip;
    }

    public IUms getUms() {
        return ums;
    }

    /**
     * Same reporter as getUms; uploadParams below is a third alias.
     */
    public IUms getUploadConfig() {
        return ums;
    }

    public IUms uploadParams() {
        return ums;
    }

    /**
     * All three config getters return the same object, so a change made through one is seen
     * through the others.
     */
    public ErrorReportConfig getClientErrorConfig() {
        return errorReportConfig;
    }

    public ErrorReportConfig getErrorReportConfig() {
        return errorReportConfig;
    }

    public ErrorReportConfig errorReportConfig() {
        return errorReportConfig;
    }

    /**
     * Writes the same field as the builder's setCanUseNetworkUpload, so it changes what
     * isNetworkUploadEnabled returns later.
     */
    public void setCanUseNetwork(boolean canUseNetwork) {
        this.canUseNetworkUpload = canUseNetwork;
    }

    public boolean isNetworkUploadEnabled() {
        return canUseNetworkUpload;
    }

    /** Debug and VIP users print the log too. */
    public boolean isLogPrintEnabled() {
        return debug || vip;
    }

    /** VIP users upload their log periodically. */
    public boolean isPollingUploadEnabled() {
        return vip;
    }

    public static class Builder {
        /**
         * The builder holds a single instance; a setter called after build changes settings
         * already handed out.
         */
        private final LogSettings settings = new LogSettings();

        public Builder setAppId(String appId) {
            settings.appId = appId;
            return this;
        }

        public Builder setUserId(String userId) {
            settings.userId = userId;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            settings.deviceId = deviceId;
            return this;
        }

        public Builder setDebug(boolean debug) {
            settings.debug = debug;
            return this;
        }

        public Builder setEnv(int env) {
            settings.env = env;
            return this;
        }

        public Builder setBuildNumber(String buildNumber) {
            settings.buildNumber = buildNumber;
            return this;
        }

        public Builder setCanUseNetworkUpload(boolean canUseNetworkUpload) {
            settings.canUseNetworkUpload = canUseNetworkUpload;
            return this;
        }

        public Builder setUms(IUms ums) {
            settings.ums = ums;
            return this;
        }

        public Builder setOnline(boolean online) {
            settings.online = online;
            return this;
        }

        public Builder setChannel(String channel) {
            settings.channel = channel;
            return this;
        }

        public Builder setErrorReportConfig(ErrorReportConfig errorReportConfig) {
            settings.errorReportConfig = errorReportConfig;
            return this;
        }

        public Builder setVip(boolean vip) {
            settings.vip = vip;
            return this;
        }

        /**
         * Every call returns that same instance, not a copy.
         */
        public LogSettings build() {
            return settings;
        }
    }
}
