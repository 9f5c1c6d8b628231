package com.ss.bytertc.engine.data;

import java.nio.ByteBuffer;

/**
 * Stand-in for the Volcano Engine RTC SDK (ByteRTC, com.ss.bytertc), which no registry serves.
 * Joining a room succeeds locally; no audio or video is sent or received on the host.
 */
public interface IMediaPlayerCustomSourceProvider {
    int onReadData(ByteBuffer buffer, int bufferSize);

    long onSeek(long position, MediaPlayerCustomSourceSeekWhence whence);
}
