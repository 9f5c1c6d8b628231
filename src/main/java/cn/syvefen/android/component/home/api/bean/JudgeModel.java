package cn.syvefen.android.component.home.api.bean;

import java.io.Serializable;

/**
 * Discipline-inspection badge on the home page; shown only when show is true.
 */
public class JudgeModel implements Serializable {
    private boolean show;
    private String iconUrl;
    private String jumpUrl;

    public boolean getShow() { return show; }
    public void setShow(boolean show) { this.show = show; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public String getJumpUrl() { return jumpUrl; }
    public void setJumpUrl(String jumpUrl) { this.jumpUrl = jumpUrl; }
}
