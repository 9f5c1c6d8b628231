package cn.syvefen.android.miniprogram.core.bean;

import java.io.Serializable;

/** Where a post shared from a mini program leads (jumpType 2: the mini program, by jumpUrl). */
public class SMPPostJumpModel implements Serializable {
    private int jumpType;
    private SMPSmpModel smpModel;
    private String jumpUrl;

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public SMPSmpModel getSmpModel() {
        return smpModel;
    }

    public void setSmpModel(SMPSmpModel smpModel) {
        this.smpModel = smpModel;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
