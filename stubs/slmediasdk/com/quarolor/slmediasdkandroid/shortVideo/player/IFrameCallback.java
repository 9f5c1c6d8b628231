package com.quarolor.slmediasdkandroid.shortVideo.player;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves. The player's events: prepared (with the media's parameters), playing position (ms),
 * finished, error.
 */
public interface IFrameCallback {
    void onPrepared(MediaParam param);

    void onUpdate(long positionMs);

    void onFinished();

    void onError(String message);
}
