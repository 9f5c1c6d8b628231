/*
 * Holds the user who named a KTV song; KtvSongModel carries one as namingInfo. It has no logic:
 * each field is a nullable String, read and written through its own getter and setter pair.
 */
package cn.syvefen.cpnt_welnelor.bean;

import java.io.Serializable;

/** Who named a KTV song (shown as a pendant on the song cover). */
public class KtvNamingInfoBean implements Serializable {
    /**
     * The namer's id, with the avatar drawn from avatarName and avatarColor, as on the other user
     * beans here; any field may stay null.
     */
    private String userId;
    private String avatarName;
    private String avatarColor;
    private String signature;
    private String jumpUrl;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getAvatarName() { return avatarName; }
    public void setAvatarName(String avatarName) { this.avatarName = avatarName; }
    public String getAvatarColor() { return avatarColor; }
    public void setAvatarColor(String avatarColor) { this.avatarColor = avatarColor; }
    public String getSignature() { return signature; }
    public void setSignature(String signature) { this.signature = signature; }
    public String getJumpUrl() { return jumpUrl; }
    public void setJumpUrl(String jumpUrl) { this.jumpUrl = jumpUrl; }
}
