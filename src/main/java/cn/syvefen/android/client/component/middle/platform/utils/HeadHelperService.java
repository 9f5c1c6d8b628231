package cn.syvefen.android.client.component.middle.platform.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Avatar;
import cn.cynevel.android.component.IComponentService;

import com.bumptech.glide.load.Transformation;

/**
 * Avatar display contract; every method writes into the view it is given and returns nothing.
 */
public interface HeadHelperService extends IComponentService {
    /**
     * 显示头像
     *
     * @param avatar          头像信息类
     * @param imageView       要显示的view
     */
    void setUserAvatar(Avatar avatar, ImageView imageView);

    /**
     * 更换头像控件
     */
    void setNewAvatar(RingAvatarView svRingAvatarView, String avatarData, String avatarBgColor);

    /**
     * Overload that also takes a Glide Transformation for the avatar bitmap.
     */
    void setNewAvatar(RingAvatarView svRingAvatarView, String avatarData, String avatarBgColor, Transformation<Bitmap> transformation);

    /**
     * 匿名用户头像
     *
     * @param svRingAvatarView 控件
     * @param anonymousUser
     * @param avatarBgColor    背景
     */
    void setNewAnonymousUserAvatar(RingAvatarView svRingAvatarView, String anonymousUser, String avatarBgColor);

    /**
     * Deprecated; the overload below also takes a size.
     */
    @Deprecated
    void setAvatarGuardianPendant(String userId, RingAvatarView userAvatarView);

    /**
     * Sized variant of the deprecated two-argument overload above.
     */
    void setAvatarGuardianPendant(String userId, RingAvatarView userAvatarView, int size);

    /**
     * 显示头像cell
     *
     * @param userId
     */
    void setUserAvatar(String userId, RingAvatarView ringAvatarView);

    /**
     * 显示用户头像
     *
     * @param userId    用户ID
     * @param avatarUrl 头像地址
     * @param imageView 要显示的imageView
     */
    void setUserAvatar(String userId, String avatarUrl, ImageView imageView);

    /**
     * 显示匿名用户头像
     *
     * @param userId    用户ID
     * @param avatarUrl 头像地址
     * @param imageView 要显示的imageView
     */
    void setAnonymousUserAvatar(String userId, String avatarUrl, ImageView imageView, final float roundRadio);

    /**
     * 显示匿名头像
     */
    void setAnonymousSoulAvatar(String userId, String avatarUrl, RingAvatarView ringAvatarView);

    /**
     * 显示匿名发帖用户头像
     */
    void setAnonymousPostUserAvatar(String userId, String avatarUrl, ImageView imageView);
}
