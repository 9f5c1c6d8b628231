package com.zego.chatroom.manager.room;

/**
 * Stand-in for the Zego chat room manager SDK (com.zego.chatroom), which no registry serves.
 * Logging in to a room succeeds locally; no audio is sent or received on the host.
 */
public interface ZegoRoomManagerAudioRecordCallback {
    void onAudioRecordFinish(String audioRecordFile, long duration);
    void onAudioRecordStateUpdate(com.zego.chatroom.manager.room.ZegoAudioRecordState state, com.zego.chatroom.manager.room.ZegoAudioRecordErrorType errorType, String recordPath);
    void onRecordStateUpdate(String recordFile, long duration, long fileSize);
}
