package com.zego.chatroom.manager.room;

/**
 * Stand-in for the Zego chat room manager SDK (com.zego.chatroom), which no registry serves.
 * Logging in to a room succeeds locally; no audio is sent or received on the host.
 */
public enum ZegoAudioRecordErrorType {
    SUCCESS;

    public int value() {
        return ordinal();
    }

    public int getValue() {
        return ordinal();
    }

    public static ZegoAudioRecordErrorType fromId(int id) {
        ZegoAudioRecordErrorType[] all = values();
        return id >= 0 && id < all.length ? all[id] : all[0];
    }
}
