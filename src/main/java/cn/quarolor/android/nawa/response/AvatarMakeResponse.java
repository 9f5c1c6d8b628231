package cn.quarolor.android.nawa.response;

import java.io.Serializable;

/**
 * The avatar (head mask) the server saved or bought.
 */
public class AvatarMakeResponse implements Serializable {
    private long avatarId;
    private String avatarIcon;

    public long getAvatarId() {
        return avatarId;
    }

    public void setAvatarId(long avatarId) {
        this.avatarId = avatarId;
    }

    public String getAvatarIcon() {
        return avatarIcon;
    }

    public void setAvatarIcon(String avatarIcon) {
        this.avatarIcon = avatarIcon;
    }
}
