/*
 * Holds five strings as plain fields, each reached only through its getter and setter; every field
 * is null until set.
 */
package cn.syvefen.android.chatroom.bean;

import java.io.Serializable;

/** A room of the user's own (reminder editing list): the room id and its owner's avatar and name. */
public class SimpleRoomModel implements Serializable {
    /**
     * The id is kept separate from the owner fields below; nothing here ties them together or
     * checks them.
     */
    private String id;
    /**
     * Stored and returned under this name as is, with no change made to the value.
     */
    private String userIdEcpt;
    private String signature;
    private String avatarName;
    private String avatarColor;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getUserIdEcpt() { return userIdEcpt; }
    public void setUserIdEcpt(String userIdEcpt) { this.userIdEcpt = userIdEcpt; }
    public String getSignature() { return signature; }
    public void setSignature(String signature) { this.signature = signature; }
    public String getAvatarName() { return avatarName; }
    public void setAvatarName(String avatarName) { this.avatarName = avatarName; }
    public String getAvatarColor() { return avatarColor; }
    public void setAvatarColor(String avatarColor) { this.avatarColor = avatarColor; }
}
