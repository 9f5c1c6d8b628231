package com.zego.chatroom.manager.room;

import com.zego.chatroom.manager.entity.ZegoUser;

/**
 * Stand-in for the Zego chat room manager SDK (com.zego.chatroom), which no registry serves.
 * Logging in to a room succeeds locally; no audio is sent or received on the host.
 */
public class ZegoRoomInfo {
    public String mRoomID;
    public String mRoomName;
    public ZegoUser mOwner;

    public ZegoRoomInfo(String roomId, String roomName, ZegoUser user) {
        this.mRoomID = roomId;
        this.mRoomName = roomName;
        this.mOwner = user;
    }
}
