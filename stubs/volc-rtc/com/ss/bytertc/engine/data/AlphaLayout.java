package com.ss.bytertc.engine.data;

/**
 * Stand-in for the Volcano Engine RTC SDK (ByteRTC, com.ss.bytertc), which no registry serves.
 * Joining a room succeeds locally; no audio or video is sent or received on the host.
 */
public enum AlphaLayout {
    TOP;

    public int value() {
        return ordinal();
    }

    public int getValue() {
        return ordinal();
    }

    public static AlphaLayout fromId(int id) {
        AlphaLayout[] all = values();
        return id >= 0 && id < all.length ? all[id] : all[0];
    }
}
