// Stand-in for com.quarolor.slplayer.extra.SoulVideoView (the SL player's video view). The native
// player does not run on the host: the view shows nothing and only keeps the play state; prepare
// reports onPrepared, stop reports onStopped.
package com.quarolor.slplayer.extra;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.quarolor.slplayer.normalPlayer.NormalPlayer;

public class SoulVideoView extends FrameLayout {
    private NormalPlayer.NormalPlayerListener listener;
    private String url;
    private boolean looping;
    private boolean playing;

    public SoulVideoView(Context context) {
        super(context);
    }

    public SoulVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNormalPlayerListener(NormalPlayer.NormalPlayerListener listener) {
        this.listener = listener;
    }

    public void prepare(String url, Object headers) {
        this.url = url;
        if (listener != null) listener.onPrepared();
    }

    public void setLoop(boolean loop) {
        looping = loop;
    }

    public void start() {
        playing = url != null;
    }

    public void continueFromLastPosition(boolean resume) {
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        playing = false;
        if (listener != null) listener.onStopped();
    }

    public void release() {
        playing = false;
        url = null;
    }

    public boolean isPlaying() {
        return playing;
    }
}
