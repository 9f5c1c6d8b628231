// Stand-in for com.quarolor.slplayer.slgift.SLNVideoView (the SDK's inline video view that a
// SoulNVideoPlayerController overlays), which no registry serves. The host has no decoder, so
// nothing plays: prepare attaches the controller and reports the idle state (0), start reports
// preparing (1), pause paused (4); positions stay at 0.
package com.quarolor.slplayer.slgift;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.quarolor.slplayer.extra.SoulNVideoPlayerController;

public class SLNVideoView extends FrameLayout {
    private SoulNVideoPlayerController controller;
    private String dataSource;
    private boolean mute;
    private int state;
    private long lastClickTime;

    public SLNVideoView(Context context) {
        super(context);
    }

    public SLNVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void prepare(SoulNVideoPlayerController controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        if (controller != null) {
            controller.setVideoPlayer(this);
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        changeState(0);
    }

    public void setDataSource(String url) {
        dataSource = url;
    }

    public Object gainDataSource() {
        return dataSource;
    }

    public void muteMode(boolean mute) {
        this.mute = mute;
    }

    public boolean isMute() {
        return mute;
    }

    public void start() {
        changeState(1);
    }

    public void pause() {
        changeState(4);
    }

    public void release() {
        changeState(0);
    }

    public void seek(long position) {
    }

    public long getCurDuration() {
        return 0L;
    }

    /** True when the current play state is {@code state}. */
    public boolean getPlayerState(int state) {
        return this.state == state;
    }

    public long getLastClickTime() {
        return lastClickTime;
    }

    public void setLastClickTime(long time) {
        lastClickTime = time;
    }

    private void changeState(int newState) {
        state = newState;
        if (controller != null) {
            controller.onPlayStateChanged(newState);
        }
    }
}
