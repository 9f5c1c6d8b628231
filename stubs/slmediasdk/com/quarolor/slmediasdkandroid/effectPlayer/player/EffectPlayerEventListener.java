package com.quarolor.slmediasdkandroid.effectPlayer.player;

/**
 * Stand-in for the SL media SDK's effect-player callbacks (slmediasdkandroid.effectPlayer), which no
 * registry serves. Every callback names the player id it is about.
 */
public interface EffectPlayerEventListener {
    void onFirstVideoOrAudio(int playerID, int what);

    void onSeekCompleted(int playerID);

    void onBufferStart(int playerID);

    void onBufferEnd(int playerID, int duration);

    void onVideoSizeChange(int playerID, int width, int high);

    void onCompleted(int playerID);

    void onStopped(int playerID);

    void onInterupted(int playerID, int reason);

    void onError(int playerID, int errorCode, String errorMsg);

    void onPrepared(int playerID);
}
