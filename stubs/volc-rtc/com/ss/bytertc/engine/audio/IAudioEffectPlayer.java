package com.ss.bytertc.engine.audio;

/**
 * Stand-in for the Volcano Engine RTC SDK (ByteRTC, com.ss.bytertc), which no registry serves.
 * Joining a room succeeds locally; no audio or video is sent or received on the host.
 */
public class IAudioEffectPlayer {
    public void preload(int a0, String a1) {
    }
    public void start(int a0, String a1, com.ss.bytertc.engine.data.AudioEffectPlayerConfig a2) {
    }
    public void stop(int a0) {
    }
    public void stopAll() {
    }
}
