// Stand-in for com.quarolor.slplayer.extra.SoulVideoView (the SL player's video view). The native
// player does not run on the host: the view shows nothing and only keeps the play state; prepare
// reports onPrepared, stop reports onStopped; a controller hears prepared, playing and paused.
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
    private long position;
    private SoulVideoPlayerController controller;
    private ScalingType scaleType = ScalingType.SCALE_ASPECT_FIT;

    public SoulVideoView(Context context) {
        super(context);
    }

    public SoulVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The overlay that hears the play state (SoulVideoPlayerController.STATE_*).
     */
    public void setController(SoulVideoPlayerController controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        if (controller != null) {
            controller.setVideoPlayer(this);
            addView(controller);
        }
    }

    public void setScaleType(ScalingType scaleType) {
        this.scaleType = scaleType;
    }

    private void notifyState(int state) {
        if (controller != null) {
            controller.onPlayStateChanged(state);
        }
    }

    public void setNormalPlayerListener(NormalPlayer.NormalPlayerListener listener) {
        this.listener = listener;
    }

    public void prepare(String url, Object headers) {
        this.url = url;
        notifyState(SoulVideoPlayerController.STATE_PREPARED);
        if (listener != null) listener.onPrepared();
    }

    public void setLoop(boolean loop) {
        looping = loop;
    }

    public void start() {
        playing = url != null;
        if (playing) {
            notifyState(SoulVideoPlayerController.STATE_PLAYING);
        }
    }

    public void continueFromLastPosition(boolean resume) {
    }

    public void pause() {
        if (playing) {
            notifyState(SoulVideoPlayerController.STATE_PAUSED);
        }
        playing = false;
    }

    public void stop() {
        playing = false;
        if (listener != null) listener.onStopped();
    }

    public void release() {
        playing = false;
        url = null;
        position = 0;
    }

    /** Nothing decodes here, so the position only moves by seeking. */
    public void seekTo(long positionMs) {
        position = Math.max(0, positionMs);
    }

    public long getCurrentPosition() {
        return position;
    }

    /** Nothing decodes here, so no length is known. */
    public long getDuration() {
        return 0;
    }

    /** Seeks complete at once here. */
    public boolean isSeeking() {
        return false;
    }

    public boolean isPlaying() {
        return playing;
    }
}
