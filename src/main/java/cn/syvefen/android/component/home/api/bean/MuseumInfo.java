/*
 * Holds the museum entry's icon, the link it opens, a promote flag and that flag's update time,
 * each with a getter and setter. The getDigitalMuseum reply carries it inside MuseumMo.
 */
package cn.syvefen.android.component.home.api.bean;

import java.io.Serializable;

/**
 * Entry of the user's digital museum on the Mine tab.
 */
public class MuseumInfo implements Serializable {
    private String iconUrl;
    private String jumpUrl;
    private boolean promoteFlag;
    private long promoteUpdateTime;

    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public String getJumpUrl() { return jumpUrl; }
    public void setJumpUrl(String jumpUrl) { this.jumpUrl = jumpUrl; }
    public boolean getPromoteFlag() { return promoteFlag; }
    public void setPromoteFlag(boolean promoteFlag) { this.promoteFlag = promoteFlag; }
    public long getPromoteUpdateTime() { return promoteUpdateTime; }
    public void setPromoteUpdateTime(long promoteUpdateTime) { this.promoteUpdateTime = promoteUpdateTime; }
}
