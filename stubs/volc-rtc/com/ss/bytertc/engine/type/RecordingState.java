package com.ss.bytertc.engine.type;

/**
 * Stand-in for the Volcano Engine RTC SDK (ByteRTC, com.ss.bytertc), which no registry serves.
 * Joining a room succeeds locally; no audio or video is sent or received on the host.
 */
public enum RecordingState {
    RECORDING_STATE_ERROE, RECORDING_STATE_SUCCESS;

    public int value() {
        return ordinal();
    }

    public int getValue() {
        return ordinal();
    }

    public static RecordingState fromId(int id) {
        RecordingState[] all = values();
        return id >= 0 && id < all.length ? all[id] : all[0];
    }
}
