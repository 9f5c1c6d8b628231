package cn.syvefen.android.component.home.api.user.user.bean;

import java.io.Serializable;

/**
 * Tip shown in the home header about invisible records. tipStyle 0 means no tip.
 */
public class GuideTipData implements Serializable {
    private int tipStyle;
    private String tipText;
    private String tipLinkText;
    private String tipLinkUrl;

    public int getTipStyle() { return tipStyle; }
    public String getTipText() { return tipText; }
    public void setTipText(String tipText) { this.tipText = tipText; }
    public String getTipLinkText() { return tipLinkText; }
    public String getTipLinkUrl() { return tipLinkUrl; }
}
