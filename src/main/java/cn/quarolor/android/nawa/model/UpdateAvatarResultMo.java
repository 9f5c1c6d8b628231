package cn.quarolor.android.nawa.model;

import java.io.Serializable;

/**
 * The result of setting the user's avatar (head image): the avatar name now in use and a message
 * to show.
 */
public class UpdateAvatarResultMo implements Serializable {
    private String avatarName;
    private String toast;

    public String getAvatarName() {
        return avatarName;
    }

    public void setAvatarName(String avatarName) {
        this.avatarName = avatarName;
    }

    public String getToast() {
        return toast;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }
}
