package com.quarolor.component.componentlib.service.user.bean;

import java.io.Serializable;

/**
 * The short form of a user in user lists (such as who may not see a post): encrypted id,
 * avatar and signature.
 */
public class BaseUserInfo implements Serializable {
    public String userIdEcpt;
    public String avatarName;
    public String avatarColor;
    public String signature;

    public String getUserIdEcpt() { return userIdEcpt; }
    public void setUserIdEcpt(String userIdEcpt) { this.userIdEcpt = userIdEcpt; }
    public String getAvatarName() { return avatarName; }
    public void setAvatarName(String avatarName) { this.avatarName = avatarName; }
    public String getAvatarColor() { return avatarColor; }
    public void setAvatarColor(String avatarColor) { this.avatarColor = avatarColor; }
    public String getSignature() { return signature; }
    public void setSignature(String signature) { this.signature = signature; }
}
