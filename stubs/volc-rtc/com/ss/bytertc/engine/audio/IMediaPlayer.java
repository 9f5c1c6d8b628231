package com.ss.bytertc.engine.audio;

/**
 * Stand-in for the Volcano Engine RTC SDK (ByteRTC, com.ss.bytertc), which no registry serves.
 * Joining a room succeeds locally; no audio or video is sent or received on the host.
 */
public class IMediaPlayer {
    public int getAudioTrackCount() {
        return 0;
    }
    public int getPosition() {
        return 0;
    }
    public int getTotalDuration() {
        return 0;
    }
    public int open(String a0, com.ss.bytertc.engine.data.MediaPlayerConfig a1) {
        return 0;
    }
    public int openWithCustomSource(com.ss.bytertc.engine.data.MediaPlayerCustomSource a0, com.ss.bytertc.engine.data.MediaPlayerConfig a1) {
        return 0;
    }
    public int pause() {
        return 0;
    }
    public int resume() {
        return 0;
    }
    public int selectAudioTrack(int a0) {
        return 0;
    }
    public void setEventHandler(com.ss.bytertc.engine.IMediaPlayerEventHandler a0) {
    }
    public int setPosition(int a0) {
        return 0;
    }
    public int setVolume(int a0, com.ss.bytertc.engine.data.AudioMixingType a1) {
        return 0;
    }
    public int start() {
        return 0;
    }
    public int stop() {
        return 0;
    }
}
