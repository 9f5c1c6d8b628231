package com.ss.bytertc.engine.data;

/**
 * Stand-in for the Volcano Engine RTC SDK (ByteRTC, com.ss.bytertc), which no registry serves.
 * Joining a room succeeds locally; no audio or video is sent or received on the host.
 */
public enum AudioMixingState {
    AUDIO_MIXING_STATE_FAILED, AUDIO_MIXING_STATE_FINISHED, AUDIO_MIXING_STATE_PAUSED, AUDIO_MIXING_STATE_PLAYING;

    public int value() {
        return ordinal();
    }

    public int getValue() {
        return ordinal();
    }

    public static AudioMixingState fromId(int id) {
        AudioMixingState[] all = values();
        return id >= 0 && id < all.length ? all[id] : all[0];
    }
}
