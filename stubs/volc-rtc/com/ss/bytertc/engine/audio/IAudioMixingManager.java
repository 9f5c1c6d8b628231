package com.ss.bytertc.engine.audio;

/**
 * Stand-in for the Volcano Engine RTC SDK (ByteRTC, com.ss.bytertc), which no registry serves.
 * Joining a room succeeds locally; no audio or video is sent or received on the host.
 */
public class IAudioMixingManager {
    public void pauseAllAudioMixing() {
    }
    public void preloadAudioMixing(int a0, String a1) {
    }
    public void resumeAllAudioMixing() {
    }
    public void setAllAudioMixingVolume(int a0, com.ss.bytertc.engine.data.AudioMixingType a1) {
    }
    public void startAudioMixing(int a0, String a1, com.ss.bytertc.engine.data.AudioMixingConfig a2) {
    }
    public void stopAllAudioMixing() {
    }
    public void stopAudioMixing(int a0) {
    }
}
