/*
 * Serializable record of a user id, a version with its numeric code, and a plan id.
 */
package cn.syvefen.android.client.component.middle.platform.version.bean;

import java.io.Serializable;

public class VersionReportBean implements Serializable {
    public String uid;
    public String version;
    public long planId;
    public int versionCode;
}
