// Stand-in for com.quarolor.slplayer.extra.SoulVideoPlayerController (the overlay a SoulVideoView
// drives: title, cover, length, play state, gestures), which no registry serves. Play states
// follow the SDK: 1 preparing, 2 prepared, 3 playing, 4 paused, 5 buffering, 6 error, 7 completed.
package com.quarolor.slplayer.extra;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

public abstract class SoulVideoPlayerController extends FrameLayout {
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_BUFFERING = 5;
    public static final int STATE_ERROR = 6;
    public static final int STATE_COMPLETED = 7;

    /** The view this overlay belongs to (set by SoulVideoView.setController). */
    protected SoulVideoView mNiceVideoPlayer;
    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            postDelayed(this, 1000L);
        }
    };

    public SoulVideoPlayerController(Context context) {
        super(context);
    }

    public void setVideoPlayer(SoulVideoView player) {
        mNiceVideoPlayer = player;
    }

    /** Called when one loop of the video has played to its end. */
    public void loopingCompleted() {
    }

    /** Calls updateProgress every second until cancelled. */
    protected void startUpdateProgressTimer() {
        cancelUpdateProgressTimer();
        postDelayed(progressTick, 1000L);
    }

    protected void cancelUpdateProgressTimer() {
        removeCallbacks(progressTick);
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelUpdateProgressTimer();
        super.onDetachedFromWindow();
    }

    public abstract void setTitle(String title);

    public abstract void setImage(int image);

    public abstract ImageView imageView();

    public abstract void setLength(long length);

    public abstract void onPlayStateChanged(int playState);

    public abstract void onPlayModeChanged(int playMode);

    public abstract void reset(boolean isReplay);

    public abstract void showChangePosition(long newPosition, int duration);

    public abstract void hideChangePosition();

    public abstract void showChangeVolume(int newVolume);

    public abstract void hideChangeVolume();

    public abstract void showChangeBrightness(int newBrightness);

    public abstract void hideChangeBrightness();

    public abstract void updateProgress();
}
