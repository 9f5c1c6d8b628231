package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Avatar details of the current user: its parameters and original name, the history of avatars,
 * and an avatar that is about to expire (null when none).
 */
public class UserextinfoDto implements Serializable {
    public String avatarParams;
    public String oriAvatarName;
    public List<Object> avatarModelList;
    public Object almostExpiredAvatar;
}
