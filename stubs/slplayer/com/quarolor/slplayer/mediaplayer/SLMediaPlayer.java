// Stand-in for com.quarolor.slplayer.mediaplayer.SLMediaPlayer (the SL player used for gift
// animations), which no registry serves. Nothing is decoded on the host: prepareAsync reports
// onPrepared when a data source is set (onError(-1) when not), start reports onStart and, since
// there are no frames to show, the play completes at once (onCompleted; with looping on it stays
// playing until stopped).
package com.quarolor.slplayer.mediaplayer;

import android.content.Context;

import com.quarolor.slplayer.player.PlayerState;

public class SLMediaPlayer {
    public static final int ERROR_NO_SOURCE = -1;

    private final Context context;
    private SLMediaView surface;
    private SLMediaPlayerEventFlexibleListener listener;
    private String dataSource;
    private boolean looping;
    private PlayerState.SLPlayerState status = PlayerState.SLPlayerState.SLPlayerStateIdle;

    private SLMediaPlayer(Context context) {
        this.context = context;
    }

    public static SLMediaPlayer create(Context context) {
        return new SLMediaPlayer(context);
    }

    public void setSurface(SLMediaView view) {
        this.surface = view;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setPlayerListener(SLMediaPlayerEventFlexibleListener listener) {
        this.listener = listener;
    }

    public void setDataSource(String path) {
        this.dataSource = path;
        this.status = PlayerState.SLPlayerState.SLPlayerStateIdle;
    }

    public void prepareAsync() {
        if (dataSource == null || dataSource.isEmpty()) {
            status = PlayerState.SLPlayerState.SLPlayerStateError;
            if (listener != null) {
                listener.onError(ERROR_NO_SOURCE);
            }
            return;
        }
        status = PlayerState.SLPlayerState.SLPlayerStatePrepared;
        if (listener != null) {
            listener.onPrepared();
        }
    }

    public void start() {
        if (status != PlayerState.SLPlayerState.SLPlayerStatePrepared
                && status != PlayerState.SLPlayerState.SLPlayerStatePaused) {
            return;
        }
        status = PlayerState.SLPlayerState.SLPlayerStatePlaying;
        if (listener != null) {
            listener.onStart();
        }
        if (!looping) {
            status = PlayerState.SLPlayerState.SLPlayerStateCompleted;
            if (listener != null) {
                listener.onCompleted();
            }
        }
    }

    public void pause() {
        if (status == PlayerState.SLPlayerState.SLPlayerStatePlaying) {
            status = PlayerState.SLPlayerState.SLPlayerStatePaused;
            if (listener != null) {
                listener.onPause();
            }
        }
    }

    public void stop() {
        if (status == PlayerState.SLPlayerState.SLPlayerStatePlaying
                || status == PlayerState.SLPlayerState.SLPlayerStatePaused) {
            status = PlayerState.SLPlayerState.SLPlayerStateStopped;
            if (listener != null) {
                listener.onStop();
            }
        }
    }

    public void release() {
        stop();
        listener = null;
        surface = null;
        status = PlayerState.SLPlayerState.SLPlayerStateIdle;
    }

    public PlayerState.SLPlayerState getStatus() {
        return status;
    }
}
