package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

/**
 * Body of a chat-backup change: the user to start backing up chats with, or the one to stop backing up
 * (one of the two is set per request).
 */
public class SetBackup implements Serializable {

    private String targetUserIdEcpt;
    private String cancelTargetUserIdEcpt;

    public String getTargetUserIdEcpt() {
        return targetUserIdEcpt;
    }

    public void setTaregetUserIdEcpt(String targetUserIdEcpt) {
        this.targetUserIdEcpt = targetUserIdEcpt;
    }

    public String getCancelTargetUserIdEcpt() {
        return cancelTargetUserIdEcpt;
    }

    public void setCancelTaregetUserIdEcpt(String cancelTargetUserIdEcpt) {
        this.cancelTargetUserIdEcpt = cancelTargetUserIdEcpt;
    }
}
