package com.ss.bytertc.engine.data;

/**
 * Stand-in for the Volcano Engine RTC SDK (ByteRTC, com.ss.bytertc), which no registry serves.
 * Joining a room succeeds locally; no audio or video is sent or received on the host.
 */
public enum AudioMixingError {
    AUDIO_MIXING_ERROR_OK, AUDIO_MIXING_ERROR_PRELOAD_FAILED, AUDIO_MIXING_ERROR_START_FAILED,
    AUDIO_MIXING_ERROR_ID_NOT_FOUND, AUDIO_MIXING_ERROR_SET_POSITION_FAILED, AUDIO_MIXING_ERROR_INVALID_VOLUME;

    public int value() {
        return ordinal();
    }
}
