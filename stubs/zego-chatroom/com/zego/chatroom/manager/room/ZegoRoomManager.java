/*
 * Keeps only the login flag, the room info and a duplicate-free list of manager callbacks; every
 * other call has an empty body.
 */
package com.zego.chatroom.manager.room;

/**
 * Stand-in for the Zego chat room manager SDK (com.zego.chatroom), which no registry serves.
 * Logging in to a room succeeds locally; no audio is sent or received on the host.
 */
public class ZegoRoomManager {
    public void addAudioRecordCallback(com.zego.chatroom.manager.room.ZegoRoomManagerAudioRecordCallback a0) {
    }
    public void addLiveStatusCallback(com.zego.chatroom.manager.room.ZegoRoomManagerLiveStatusCallback a0) {
    }
    public void addManagerCallback(ZegoRoomManagerCallback callback) {
        if (callback != null && !managerCallbacks.contains(callback)) {
            managerCallbacks.add(callback);
        }
    }
    public void enableAlphaChannelVideoEncoder(boolean a0) {
    }
    public void enableUserLiveQualityUpdate(boolean a0) {
    }
    private final com.zego.zegoavkit2.ZegoMediaPlayer mediaPlayer = new com.zego.zegoavkit2.ZegoMediaPlayer();
    private final com.zego.chatroom.manager.room.ZegoRealTimeKTVMusicPlayer ktvPlayer = new com.zego.chatroom.manager.room.ZegoRealTimeKTVMusicPlayer();
    private ZegoRoomInfo roomInfo;
    private boolean login;
    private final java.util.List<ZegoRoomManagerCallback> managerCallbacks = new java.util.ArrayList<>();

    public com.zego.zegoavkit2.ZegoMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }
    public com.zego.chatroom.manager.room.ZegoRealTimeKTVMusicPlayer getRealTimeKTVMusicPlayer() {
        return ktvPlayer;
    }
    public ZegoRoomInfo getRoomInfo() {
        return roomInfo;
    }
    public boolean isLogin() {
        return login;
    }
    /**
     * Logs in at once: the callback hears success and the manager callbacks a login event (1).
     */
    public void joinRoom(ZegoRoomInfo info, int role, ZegoLoginRoomCallback callback) {
        roomInfo = info;
        login = true;
        if (callback != null) {
            callback.onLoginRoom(com.zego.chatroom.manager.entity.ResultCode.SUCCESS);
        }
        for (ZegoRoomManagerCallback c : new java.util.ArrayList<>(managerCallbacks)) {
            c.onLoginEventOccur(1, 0, com.zego.chatroom.manager.entity.ResultCode.SUCCESS);
        }
    }
    /**
     * The callback is ignored and no event is sent; only the local login flag and the room info
     * are cleared.
     */
    public void leaveRoom(Object callback) {
        login = false;
        roomInfo = null;
    }
    /**
     * Both arguments are ignored and each call returns a new manager, so two managers share no
     * state.
     */
    public static ZegoRoomManager managerWithLiveRoom(com.zego.zegoliveroom.ZegoLiveRoom liveRoom, com.zego.chatroom.manager.entity.ZegoUser user) {
        return new ZegoRoomManager();
    }
    public void muteMic(boolean a0) {
    }
    public void pushExternalVideoFrame(com.zego.chatroom.manager.room.ZegoVideoFrame a0) {
    }
    public void pushPrepAudioFrame(com.zego.zegoliveroom.entity.ZegoAudioFrame a0) {
    }
    public void release() {
    }
    public void removeAudioRecordCallback(com.zego.chatroom.manager.room.ZegoRoomManagerAudioRecordCallback a0) {
    }
    public void removeLiveStatusCallback(com.zego.chatroom.manager.room.ZegoRoomManagerLiveStatusCallback a0) {
    }
    public void removeManagerCallback(ZegoRoomManagerCallback callback) {
        managerCallbacks.remove(callback);
    }
    public void setAudioEffectPreset(com.zego.zegoavkit2.audioprocessing.ZegoVoiceReverbType a0) {
    }
    public void setExternalVideoSourceType(com.zego.chatroom.manager.room.ZegoExternalVideoSourceType a0) {
    }
    public void setLiveExtraInfo(String a0) {
    }
    public void setLiveUserPlayVolume(int a0) {
    }
    public void setLiveVideoCanvas(com.zego.chatroom.manager.entity.ZegoVideoCanvas a0, com.zego.chatroom.manager.entity.ZegoUser a1) {
    }
    public static void setLogVerbose(boolean a0) {
    }
    public void setLoginToken(String a0) {
    }
    public void setLoginToken(String a0, String a1) {
    }
    public void setReconnectTimeoutSec(int a0) {
    }
    public void setSoundLevelMonitor(boolean a0) {
    }
    public void setSoundLevelMonitorCycle(int a0) {
    }
    public void setUserRole(int a0) {
    }
    public void setVolumeForUser(int a0, com.zego.chatroom.manager.entity.ZegoUser a1) {
    }
    public void startAudioRecordWithPath(String a0) {
    }
    public void startLive() {
    }
    public void stopAudioRecord() {
    }
    public void stopLive() {
    }
    /**
     * Always null here, for any user.
     */
    public String streamIDForUser(com.zego.chatroom.manager.entity.ZegoUser a0) {
        return null;
    }
    public void switchRoom(String a0, com.zego.chatroom.manager.room.ZegoRoomInfo a1, com.zego.chatroom.manager.room.ZegoLoginRoomCallback a2) {
    }
}
