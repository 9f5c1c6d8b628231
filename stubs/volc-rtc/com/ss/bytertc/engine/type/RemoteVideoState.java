package com.ss.bytertc.engine.type;

/**
 * Stand-in for the Volcano Engine RTC SDK (ByteRTC, com.ss.bytertc), which no registry serves.
 * Joining a room succeeds locally; no audio or video is sent or received on the host.
 */
public enum RemoteVideoState {
    REMOTE_VIDEO_STATE_DECODING, REMOTE_VIDEO_STATE_FAILED, REMOTE_VIDEO_STATE_STARTING, REMOTE_VIDEO_STATE_STOPPED;

    public int value() {
        return ordinal();
    }

    public int getValue() {
        return ordinal();
    }

    public static RemoteVideoState fromId(int id) {
        RemoteVideoState[] all = values();
        return id >= 0 && id < all.length ? all[id] : all[0];
    }
}
