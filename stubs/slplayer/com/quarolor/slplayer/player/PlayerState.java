// Stand-in for com.quarolor.slplayer.player.PlayerState (the SL player's states), which no
// registry serves.
package com.quarolor.slplayer.player;

public class PlayerState {
    public enum SLPlayerState {
        SLPlayerStateIdle,
        SLPlayerStatePreparing,
        SLPlayerStatePrepared,
        SLPlayerStatePlaying,
        SLPlayerStatePaused,
        SLPlayerStateStopped,
        SLPlayerStateCompleted,
        SLPlayerStateError
    }
}
