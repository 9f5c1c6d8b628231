/*
 * One user of the square's recommend-user card, read from the server's JSON. Its getters return
 * stored fields under other names: the user id as the encrypted id and the cover as the image url.
 */
package cn.syvefen.android.square.bean;

import java.io.Serializable;

/**
 * 广场推荐用户卡片里的一个用户
 */
public class RecommendUser implements Serializable {
    /** 加密的用户id */
    public String userId;
    public String nickName;
    public String avatarName;
    public String avatarColor;
    public String pendantUrl;
    /** 卡片封面图 */
    public String coverUrl;
    public String jumpUrl;
    public String description;
    public String recommendReason;
    public boolean followed;

    public String getUserIdEcpt() {
        return userId;
    }

    public String getNickname() {
        return nickName;
    }

    public String getImageUrl() {
        return coverUrl;
    }

    /**
     * The avatar flag is the avatar color field.
     */
    public String getAvatarFlag() {
        return avatarColor;
    }
}
