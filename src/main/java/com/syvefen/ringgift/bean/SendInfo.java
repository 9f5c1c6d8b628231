/*
 * Plain serializable holder of the sender's and receiver's display data, read and written only
 * through its getter and setter pairs. No method checks, copies or derives a value, so a field
 * never set reads back as null, or as 0 for consumeLevel.
 */
package com.syvefen.ringgift.bean;

import java.io.Serializable;

/** Sender and receiver of a gift as shown in the room: the sender's avatar and name, the receiver's. */
public class SendInfo implements Serializable {
    private String userId;
    private String signature;
    private String avatarName;
    private String avatarColor;
    private String avatarBgColor;
    /**
     * Primitive int, so an unset level reads 0 rather than null like the string fields.
     */
    private int consumeLevel;
    /**
     * The receiver side has an id, a name, an avatar name and a background color, but no separate
     * avatar color like the sender's avatarColor.
     */
    private String receiverUserId;
    private String receiverName;
    private String receiverAvatarName;
    private String receiverBgColor;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getSignature() { return signature; }
    public void setSignature(String signature) { this.signature = signature; }
    public String getAvatarName() { return avatarName; }
    public void setAvatarName(String avatarName) { this.avatarName = avatarName; }
    public String getAvatarColor() { return avatarColor; }
    public void setAvatarColor(String avatarColor) { this.avatarColor = avatarColor; }
    public String getAvatarBgColor() { return avatarBgColor; }
    public void setAvatarBgColor(String avatarBgColor) { this.avatarBgColor = avatarBgColor; }
    public int getConsumeLevel() { return consumeLevel; }
    public void setConsumeLevel(int consumeLevel) { this.consumeLevel = consumeLevel; }
    public String getReceiverUserId() { return receiverUserId; }
    public void setReceiverUserId(String receiverUserId) { this.receiverUserId = receiverUserId; }
    public String getReceiverName() { return receiverName; }
    public void setReceiverName(String receiverName) { this.receiverName = receiverName; }
    public String getReceiverAvatarName() { return receiverAvatarName; }
    public void setReceiverAvatarName(String receiverAvatarName) { this.receiverAvatarName = receiverAvatarName; }
    public String getReceiverBgColor() { return receiverBgColor; }
    public void setReceiverBgColor(String receiverBgColor) { this.receiverBgColor = receiverBgColor; }
}
