package com.ss.bytertc.engine.video;

/**
 * Stand-in for the Volcano Engine RTC SDK (ByteRTC, com.ss.bytertc), which no registry serves.
 * Joining a room succeeds locally; no audio or video is sent or received on the host.
 */
public class VideoCaptureConfig {
    public VideoCaptureConfig(int a0, int a1, int a2) {
    }
}
