package com.quarolor.slmediasdkandroid.effectPlayer.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the SL media SDK's effect player (gift animations with alpha, drawn on an
 * SLGLSurfaceView), native code no registry serves. It hands out player ids and keeps each id's
 * state; there is no decoder, so a prepared effect has no frames: the listener hears prepared and
 * then completed at once (on the main thread), so callers move on to their next effect.
 */
public class SLEffectPlayer {
    private static final SLEffectPlayer INSTANCE = new SLEffectPlayer();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<Integer, PlayerState.SLEffectPlayerState> states = new HashMap<>();
    private EffectPlayerEventListener listener;
    private int nextId = 1;

    public static SLEffectPlayer getInstance() {
        return INSTANCE;
    }

    public void SetupPlayerSdk(Context context, String licensePath) {
    }

    public void CleanupSDK() {
        states.clear();
        listener = null;
    }

    public void setPlayerListener(EffectPlayerEventListener listener) {
        this.listener = listener;
    }

    public synchronized int distributePlayer() {
        int id = nextId++;
        states.put(id, PlayerState.SLEffectPlayerState.SLEffectPlayerStateIdle);
        return id;
    }

    public void setOuterRender(int playerId, boolean alpha, int renderMode, SLGLSurfaceView surfaceView) {
    }

    public PlayerState.SLEffectPlayerState getStatus(int playerId) {
        PlayerState.SLEffectPlayerState state = states.get(playerId);
        return state == null ? PlayerState.SLEffectPlayerState.SLEffectPlayerStateIdle : state;
    }

    public void PrepareAndPlay(int playerId, String path, String extra, PlayerOptions options) {
        states.put(playerId, PlayerState.SLEffectPlayerState.SLEffectPlayerStateStopped);
        EffectPlayerEventListener l = listener;
        if (l != null) {
            mainHandler.post(() -> {
                l.onPrepared(playerId);
                l.onCompleted(playerId);
            });
        }
    }

    public void stop(int playerId) {
        if (states.containsKey(playerId)) {
            states.put(playerId, PlayerState.SLEffectPlayerState.SLEffectPlayerStateStopped);
        }
    }

    public void release(int playerId) {
        states.remove(playerId);
    }
}
