/*
 * Serializable holder of one version's name, numeric code, download link, prompt text and status.
 */
package cn.syvefen.android.client.component.middle.platform.version.bean;

import java.io.Serializable;

public class VersionFormalBean implements Serializable {
    public String version;
    public String url;
    public String toast;
    public String status;
    public int versionCode;
}
