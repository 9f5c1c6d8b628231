package cn.syvefen.android.chatroom.bean;

import java.io.Serializable;

/** One avatar of a stacked avatar row: the avatar image name and its background colour. */
public class RingAvatarModel implements Serializable {
    private String avatarName;
    private String avatarColor;

    public RingAvatarModel() {
    }

    public RingAvatarModel(String avatarName, String avatarColor) {
        this.avatarName = avatarName;
        this.avatarColor = avatarColor;
    }

    public String getAvatarName() {
        return avatarName;
    }

    public void setAvatarName(String avatarName) {
        this.avatarName = avatarName;
    }

    public String getAvatarColor() {
        return avatarColor;
    }

    public void setAvatarColor(String avatarColor) {
        this.avatarColor = avatarColor;
    }
}
