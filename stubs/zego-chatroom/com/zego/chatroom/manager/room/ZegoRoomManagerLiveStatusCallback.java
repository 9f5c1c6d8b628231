package com.zego.chatroom.manager.room;

/**
 * Stand-in for the Zego chat room manager SDK (com.zego.chatroom), which no registry serves.
 * Logging in to a room succeeds locally; no audio is sent or received on the host.
 */
public interface ZegoRoomManagerLiveStatusCallback {
    void onExtraInfoUpdate(com.zego.chatroom.manager.entity.ZegoUser user, String roomExtraInfo);
    void onGetSoundLevel(com.zego.chatroom.manager.entity.ZegoUser user, float soundLevel);
    void onLiveQualityUpdate(com.zego.chatroom.manager.entity.ZegoUser user, com.zego.chatroom.manager.room.ZegoUserLiveQuality quality);
    void onLiveReconnectStop(com.zego.chatroom.manager.entity.ZegoUser user, int nReconnectType, com.zego.chatroom.manager.entity.ResultCode resultCode);
    void onLiveStatusChange(com.zego.chatroom.manager.entity.ZegoUser user, int nLiveLiveStatus, com.zego.chatroom.manager.entity.ResultCode resultCode);
    void onRecvMediaSideInfo(com.zego.chatroom.manager.entity.ZegoUser zegoUser, byte[] bytes);
    void onTokenWillExpired(String roomId, int remainTimeInSecond);
    void onUserGetFirstFrame(com.zego.chatroom.manager.entity.ZegoUser user);
}
