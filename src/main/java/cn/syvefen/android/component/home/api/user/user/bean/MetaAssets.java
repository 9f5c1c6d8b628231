package cn.syvefen.android.component.home.api.user.user.bean;

import java.io.Serializable;

/**
 * The user's meta (3D avatar) assets as the me page shows them: whether the user has made a meta
 * avatar, and its image.
 */
public class MetaAssets implements Serializable {
    public boolean hasMetaAvatar;
    public String avatarUrl;
}
