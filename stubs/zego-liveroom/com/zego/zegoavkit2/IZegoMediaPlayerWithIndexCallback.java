package com.zego.zegoavkit2;

/**
 * Stand-in for the Zego LiveRoom SDK (com.zego.zegoliveroom / zegoavkit2), which no registry serves.
 * Nothing native loads on the host; calls keep their state locally.
 */
public interface IZegoMediaPlayerWithIndexCallback {
    void onAudioBegin(int index);
    void onBufferBegin(int index);
    void onBufferEnd(int index);
    void onLoadComplete(int index);
    void onPlayEnd(int index);
    void onPlayError(int errorCode, int index);
    void onPlayPause(int index);
    void onPlayResume(int index);
    void onPlayStart(int index);
    void onPlayStop(int index);
    void onProcessInterval(long progress, int index);
    void onReadEOF(int index);
    void onRenderingProcessInterval(long progress, int index);
    void onSeekComplete(int index, long millisecond, int errorCode);
    void onSnapshot(android.graphics.Bitmap bitmap, int index);
    void onVideoBegin(int index);
}
