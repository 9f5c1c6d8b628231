package com.ss.bytertc.engine.type;

/**
 * Stand-in for the Volcano Engine RTC SDK (ByteRTC, com.ss.bytertc), which no registry serves.
 * Joining a room succeeds locally; no audio or video is sent or received on the host.
 */
public enum ChannelProfile {
    CHANNEL_PROFILE_CHAT_ROOM, CHANNEL_PROFILE_CHORUS, CHANNEL_PROFILE_COMMUNICATION;

    public int value() {
        return ordinal();
    }

    public int getValue() {
        return ordinal();
    }

    public static ChannelProfile fromId(int id) {
        ChannelProfile[] all = values();
        return id >= 0 && id < all.length ? all[id] : all[0];
    }
}
