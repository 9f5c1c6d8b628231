// Stand-in for com.quarolor.slplayer.mediaplayer.SLMediaPlayerEventFlexibleListener (the SL media
// player's event listener with empty defaults), which no registry serves.
package com.quarolor.slplayer.mediaplayer;

public abstract class SLMediaPlayerEventFlexibleListener {
    public void onPrepared() {
    }

    public void onStart() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onCompleted() {
    }

    public void onError(int code) {
    }
}
