package com.ss.bytertc.engine;

/**
 * Stand-in for the Volcano Engine RTC SDK (ByteRTC, com.ss.bytertc), which no registry serves.
 * Joining a room succeeds locally; no audio or video is sent or received on the host.
 */
public interface IAudioFrameObserver {
    void onMixedAudioFrame(com.ss.bytertc.engine.utils.IAudioFrame iAudioFrame);
    void onPlaybackAudioFrame(com.ss.bytertc.engine.utils.IAudioFrame iAudioFrame);
    void onRecordAudioFrame(com.ss.bytertc.engine.utils.IAudioFrame iAudioFrame);
    void onRemoteUserAudioFrame(com.ss.bytertc.engine.data.RemoteStreamKey remoteStreamKey, com.ss.bytertc.engine.utils.IAudioFrame iAudioFrame);
}
