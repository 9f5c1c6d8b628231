/*
 * Serializable holder with no logic: a RoomModel plus three strings for the owner's display, each
 * set and read on its own.
 */
package cn.syvefen.cpnt_welnelor.bean;

import java.io.Serializable;
import cn.syvefen.android.chatroom.bean.RoomModel;

/** A "stay in the party" prompt: the room proposed and the owner's avatar and name. */
public class WelneLorRetainBean implements Serializable {
    /**
     * When this is non-null, RoomModel must itself be Serializable, or Java serialization of the
     * whole bean throws NotSerializableException.
     */
    private RoomModel chatRoomModel;
    /**
     * Together with avatarColor, this is passed through unchanged; nothing here checks that either
     * one is set.
     */
    private String avatarName;
    private String avatarColor;
    private String signature;

    public RoomModel getChatRoomModel() { return chatRoomModel; }
    public void setChatRoomModel(RoomModel chatRoomModel) { this.chatRoomModel = chatRoomModel; }
    public String getAvatarName() { return avatarName; }
    public void setAvatarName(String avatarName) { this.avatarName = avatarName; }
    public String getAvatarColor() { return avatarColor; }
    public void setAvatarColor(String avatarColor) { this.avatarColor = avatarColor; }
    public String getSignature() { return signature; }
    public void setSignature(String signature) { this.signature = signature; }
}
