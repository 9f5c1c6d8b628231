package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

/**
 * A user whose chat history with the current user is backed up.
 */
public class BackupUser implements Serializable {
    private String targetUserIdEcpt;
    private String signature;
    private String avatarName;
    private String avatarColor;

    public String getTargetUserIdEcpt() {
        return targetUserIdEcpt;
    }

    public String getSignature() {
        return signature;
    }

    public String getAvatarName() {
        return avatarName;
    }

    public String getAvatarColor() {
        return avatarColor;
    }
}
