package com.ss.bytertc.engine.type;

/**
 * Stand-in for the Volcano Engine RTC SDK (ByteRTC, com.ss.bytertc), which no registry serves.
 * Joining a room succeeds locally; no audio or video is sent or received on the host.
 */
public enum AudioScenarioType {
    AUDIO_SCENARIO_GAME_STREAMING, AUDIO_SCENARIO_HIGHQUALITY_COMMUNICATION, AUDIO_SCENARIO_MEDIA;

    public int value() {
        return ordinal();
    }

    public int getValue() {
        return ordinal();
    }

    public static AudioScenarioType fromId(int id) {
        AudioScenarioType[] all = values();
        return id >= 0 && id < all.length ? all[id] : all[0];
    }
}
