package com.ss.bytertc.engine.data;

/**
 * Stand-in for the Volcano Engine RTC SDK (ByteRTC, com.ss.bytertc), which no registry serves.
 * Joining a room succeeds locally; no audio or video is sent or received on the host.
 */
public class MediaPlayerCustomSource {
    public com.ss.bytertc.engine.data.MediaPlayerCustomSourceMode mode;
    public com.ss.bytertc.engine.data.IMediaPlayerCustomSourceProvider provider;
    public com.ss.bytertc.engine.data.MediaPlayerCustomSourceStreamType type;
}
