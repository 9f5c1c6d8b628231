// Stand-in for com.quarolor.slplayer.extra.SoulNVideoPlayerController (the overlay of an
// SLNVideoView: cover, play states, progress ticks, loop end), which no registry serves.
// Play states: -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 buffering,
// 6 buffering while paused, 7 completed. The progress timer ticks every second while running.
package com.quarolor.slplayer.extra;

import android.content.Context;
import android.widget.FrameLayout;

import com.quarolor.slplayer.slgift.SLNVideoView;

public abstract class SoulNVideoPlayerController extends FrameLayout {
    protected SLNVideoView mNiceVideoPlayer;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (mNiceVideoPlayer != null) {
                onProgressTick(mNiceVideoPlayer.getCurDuration(), 0L);
            }
            postDelayed(this, 1000L);
        }
    };

    public SoulNVideoPlayerController(Context context) {
        super(context);
    }

    public void setVideoPlayer(SLNVideoView player) {
        mNiceVideoPlayer = player;
    }

    public abstract void onPlayStateChanged(int playState);

    /** Called when one loop of the video has played to its end. */
    public void loopingCompleted() {
    }

    public void onProgressTick(long position, long duration) {
    }

    protected void startUpdateProgressTimer() {
        cancelUpdateProgressTimer();
        postDelayed(tick, 1000L);
    }

    protected void cancelUpdateProgressTimer() {
        removeCallbacks(tick);
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelUpdateProgressTimer();
        super.onDetachedFromWindow();
    }
}
