package com.quarolor.slmediasdkandroid.effectPlayer.player;

/** Stand-in for the SL media SDK's effect-player states. */
public class PlayerState {
    public enum SLEffectPlayerState {
        SLEffectPlayerStateIdle,
        SLEffectPlayerStatePrepared,
        SLEffectPlayerStatePlaying,
        SLEffectPlayerStateStopped
    }
}
