package com.ss.bytertc.engine.data;

/**
 * Stand-in for the Volcano Engine RTC SDK (ByteRTC, com.ss.bytertc), which no registry serves.
 * Joining a room succeeds locally; no audio or video is sent or received on the host.
 */
public enum VideoRotation {
    VIDEO_ROTATION_0(0), VIDEO_ROTATION_90(90), VIDEO_ROTATION_180(180), VIDEO_ROTATION_270(270);

    private final int degrees;

    VideoRotation(int degrees) {
        this.degrees = degrees;
    }

    public int value() {
        return degrees;
    }

    public static VideoRotation fromId(int degrees) {
        for (VideoRotation r : values()) {
            if (r.degrees == degrees) {
                return r;
            }
        }
        return VIDEO_ROTATION_0;
    }
}
