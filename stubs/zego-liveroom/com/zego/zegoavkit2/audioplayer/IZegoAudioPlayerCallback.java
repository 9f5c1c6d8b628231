package com.zego.zegoavkit2.audioplayer;

/**
 * Stand-in for the Zego LiveRoom SDK (com.zego.zegoliveroom / zegoavkit2), which no registry serves.
 * Nothing native loads on the host; calls keep their state locally.
 */
public interface IZegoAudioPlayerCallback {
    void onPlayEffect(int soundId, int errorCode);

    void onPlayEnd(int soundId);

    void onPreloadEffect(int soundId, int errorCode);

    void onPreloadComplete(int soundId);
}
