package com.zego.zegoavkit2.audioprocessing;

/**
 * Stand-in for the Zego LiveRoom SDK (com.zego.zegoliveroom / zegoavkit2), which no registry serves.
 * Nothing native loads on the host; calls keep their state locally.
 */
public enum ZegoVoiceReverbType {
    GRAMOPHONE, KTV2, MISTY, OFF, RECORDING_STUDIO, SOFT_ROOM, THREE_DIMENSIONAL_VOICE, VOCAL_CONCERT;

    public int value() {
        return ordinal();
    }

    public int getValue() {
        return ordinal();
    }

    public static ZegoVoiceReverbType fromId(int id) {
        ZegoVoiceReverbType[] all = values();
        return id >= 0 && id < all.length ? all[id] : all[0];
    }
}
