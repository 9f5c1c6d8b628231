package com.ss.bytertc.engine;

/**
 * Stand-in for the Volcano Engine RTC SDK (ByteRTC, com.ss.bytertc), which no registry serves.
 * Joining a room succeeds locally; no audio or video is sent or received on the host.
 */
public interface IMediaPlayerEventHandler {
    void onMediaPlayerPlayingProgress(int mediaPlayerId, long progress);
    void onMediaPlayerStateChanged(int mediaPlayerId, com.ss.bytertc.engine.data.PlayerState playerState, com.ss.bytertc.engine.data.PlayerError errorCode);
}
