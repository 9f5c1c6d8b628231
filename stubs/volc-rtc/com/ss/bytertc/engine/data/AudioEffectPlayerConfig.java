package com.ss.bytertc.engine.data;

/**
 * Stand-in for the Volcano Engine RTC SDK (ByteRTC, com.ss.bytertc), which no registry serves.
 * Joining a room succeeds locally; no audio or video is sent or received on the host.
 */
public class AudioEffectPlayerConfig {
    public com.ss.bytertc.engine.data.AudioMixingType type;
    public int playCount;
    public int startPos;
    public int pitch;

    public AudioEffectPlayerConfig(com.ss.bytertc.engine.data.AudioMixingType type, int playCount, int startPos, int pitch) {
        this.type = type;
        this.playCount = playCount;
        this.startPos = startPos;
        this.pitch = pitch;
    }
}
