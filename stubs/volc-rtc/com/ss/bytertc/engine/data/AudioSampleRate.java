package com.ss.bytertc.engine.data;

/**
 * Stand-in for the Volcano Engine RTC SDK (ByteRTC, com.ss.bytertc), which no registry serves.
 * Joining a room succeeds locally; no audio or video is sent or received on the host.
 */
public enum AudioSampleRate {
    AUDIO_SAMPLE_RATE_AUTO, AUDIO_SAMPLE_RATE_8000, AUDIO_SAMPLE_RATE_16000, AUDIO_SAMPLE_RATE_32000, AUDIO_SAMPLE_RATE_44100, AUDIO_SAMPLE_RATE_48000;

    private static final int[] RATES = {-1, 8000, 16000, 32000, 44100, 48000};

    public int value() {
        return RATES[ordinal()];
    }

    public int getValue() {
        return ordinal();
    }

    public static AudioSampleRate fromId(int id) {
        AudioSampleRate[] all = values();
        return id >= 0 && id < all.length ? all[id] : all[0];
    }
}
