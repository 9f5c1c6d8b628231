package com.zego.chatroom.manager.room;

/**
 * Stand-in for the Zego chat room manager SDK (com.zego.chatroom), which no registry serves.
 * Logging in to a room succeeds locally; no audio is sent or received on the host.
 */
public interface ZegoRoomManagerCallback {
    void onAudioRouteChanged(int route);
    void onAutoReconnectStop(int errorCode, com.zego.chatroom.manager.entity.ResultCode resultCode);
    void onLiveUserJoin(com.zego.chatroom.manager.entity.ZegoUser zegoUser);
    void onLiveUserLeave(com.zego.chatroom.manager.entity.ZegoUser zegoUser);
    void onLoginEventOccur(int eventType, int eventSubID, com.zego.chatroom.manager.entity.ResultCode resultCode);
    void onRecvCustomCommand(com.zego.chatroom.manager.entity.ZegoUser zegoUser, String msgInfo);
    void onRequestLoginToken();
    void onRequestLoginToken(String roomId);
}
