/*
 * Serializable update-check result holding a user id, a hit flag and an optional strategy that
 * describes the offered version, link, prompt and popup limits.
 */
package cn.syvefen.android.client.component.middle.platform.version.bean;

import java.io.Serializable;

public class VersionUpdateBean implements Serializable {
    public String uid;
    public boolean hit;
    public Strategy strategy;

    /**
     * False when there is no strategy; otherwise true only when its scope equals "REQUIRED"
     * exactly.
     */
    public boolean isForce() {
        if (strategy == null) {
            return false;
        }
        return "REQUIRED".equals(this.strategy.scope);
    }

    public static class Strategy implements Serializable {
        public long planId;
        public String version;
        public int versionCode;
        public String toast;
        public String url;
        public String scope;
        public long popupTimes;
        public long popupPause;
    }
}
