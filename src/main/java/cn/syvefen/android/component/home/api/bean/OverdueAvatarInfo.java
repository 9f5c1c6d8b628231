package cn.syvefen.android.component.home.api.bean;

import java.io.Serializable;

/**
 * An avatar that expired and was replaced, with the page to renew it.
 */
public class OverdueAvatarInfo implements Serializable {
    public String title;
    public String description;
    public String renewalUrl;
    public AvatarItem replacedAvatar;
    public AvatarItem usingAvatar;

    public static class AvatarItem implements Serializable {
        public String avatarName;
        public String bizId;
    }
}
