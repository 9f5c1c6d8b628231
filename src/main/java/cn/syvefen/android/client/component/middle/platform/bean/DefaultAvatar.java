package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

/** One preset avatar a new user can pick: its image name on the avatar host. */
public class DefaultAvatar implements Serializable {
    public String avatarName;
}
