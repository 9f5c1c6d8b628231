package com.ss.bytertc.engine.type;

/**
 * Stand-in for the Volcano Engine RTC SDK (ByteRTC, com.ss.bytertc), which no registry serves.
 * Joining a room succeeds locally; no audio or video is sent or received on the host.
 */
public enum AudioSceneType {
    AUDIO_SCENE_HIGH_QUALITY_CHATROOM, AUDIO_SCENE_LOW_LATENCY;

    public int value() {
        return ordinal();
    }

    public int getValue() {
        return ordinal();
    }

    public static AudioSceneType fromId(int id) {
        AudioSceneType[] all = values();
        return id >= 0 && id < all.length ? all[id] : all[0];
    }
}
