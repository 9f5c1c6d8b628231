package com.ss.bytertc.engine.data;

/**
 * Stand-in for the Volcano Engine RTC SDK (ByteRTC, com.ss.bytertc), which no registry serves.
 * Joining a room succeeds locally; no audio or video is sent or received on the host.
 */
public enum AudioMixingType {
    AUDIO_MIXING_TYPE_PLAYOUT, AUDIO_MIXING_TYPE_PLAYOUT_AND_PUBLISH, AUDIO_MIXING_TYPE_PUBLISH;

    public int value() {
        return ordinal();
    }

    public int getValue() {
        return ordinal();
    }

    public static AudioMixingType fromId(int id) {
        AudioMixingType[] all = values();
        return id >= 0 && id < all.length ? all[id] : all[0];
    }
}
