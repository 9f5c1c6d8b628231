package com.ss.bytertc.engine.type;

/**
 * Stand-in for the Volcano Engine RTC SDK (ByteRTC, com.ss.bytertc), which no registry serves.
 * Joining a room succeeds locally; no audio or video is sent or received on the host.
 */
public enum MediaStreamType {
    RTC_MEDIA_STREAM_TYPE_AUDIO(1), RTC_MEDIA_STREAM_TYPE_VIDEO(2), RTC_MEDIA_STREAM_TYPE_BOTH(3);

    public final int value;

    MediaStreamType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public int getValue() {
        return value;
    }

    /**
     * 1 audio, 2 video, 3 both; anything else is audio and video.
     */
    public static MediaStreamType valueOf(int value) {
        for (MediaStreamType t : values()) {
            if (t.value == value) {
                return t;
            }
        }
        return RTC_MEDIA_STREAM_TYPE_BOTH;
    }
}
