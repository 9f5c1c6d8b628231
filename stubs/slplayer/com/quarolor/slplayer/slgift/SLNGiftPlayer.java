// Stand-in for com.quarolor.slplayer.slgift.SLNGiftPlayer (the SL player's gift-animation player, a
// native video renderer). Nothing is decoded on the host: a source handed over by the bound
// SLNGiftView "plays" for no time; startCallBack is reported, then handleComplete on the main thread
// unless the player loops (a looping animation runs until stop()). A missing file reports
// handleError.
package com.quarolor.slplayer.slgift;

import android.os.Handler;
import android.os.Looper;

import java.io.File;

public class SLNGiftPlayer {
    public static final int ERROR_SOURCE_NOT_FOUND = -1;

    public interface IGiftNPlayerSupply {
        void startCallBack();

        void handleComplete();

        void handleError(int errorCode);
    }

    private final IGiftNPlayerSupply supply;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean looping;
    private boolean playing;
    private String source;

    public SLNGiftPlayer(IGiftNPlayerSupply supply) {
        this.supply = supply;
    }

    public void loop(boolean loop) {
        this.looping = loop;
    }

    /** Stops the animation; answers 0 (stopped). */
    public int stop() {
        playing = false;
        mainHandler.removeCallbacksAndMessages(null);
        return 0;
    }

    /** Played time of the current animation in ms: always 0, nothing is rendered here. */
    public long getCurDuration() {
        return 0L;
    }

    void play(String path) {
        source = path;
        mainHandler.removeCallbacksAndMessages(null);
        if (path == null || !new File(path).exists()) {
            playing = false;
            mainHandler.post(() -> {
                if (supply != null) supply.handleError(ERROR_SOURCE_NOT_FOUND);
            });
            return;
        }
        playing = true;
        mainHandler.post(() -> {
            if (supply != null) supply.startCallBack();
        });
        mainHandler.post(() -> {
            if (playing && !looping) {
                playing = false;
                if (supply != null) supply.handleComplete();
            }
        });
    }

    boolean isPlaying() {
        return playing;
    }

    String getSource() {
        return source;
    }
}
