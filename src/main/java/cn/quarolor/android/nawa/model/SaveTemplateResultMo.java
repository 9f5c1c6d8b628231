package cn.quarolor.android.nawa.model;

import java.io.Serializable;

/**
 * Answer of saving an avatar template as the user's avatar: the avatar's name.
 */
public class SaveTemplateResultMo implements Serializable {
    private String avatarName;

    public String getAvatarName() {
        return avatarName;
    }

    public void setAvatarName(String avatarName) {
        this.avatarName = avatarName;
    }
}
