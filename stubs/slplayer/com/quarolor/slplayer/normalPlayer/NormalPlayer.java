// Stand-in for com.quarolor.slplayer.normalPlayer.NormalPlayer (the SL video player SDK): the
// listener a video view reports its playback through, and the player that drives a SoulVideoView
// (it hands prepare/start/loop/listener to the view; nothing decodes on the host).
package com.quarolor.slplayer.normalPlayer;

import android.content.Context;

import com.quarolor.slplayer.extra.SoulVideoView;

public class NormalPlayer {
    private final SoulVideoView view;
    private Context context;

    public NormalPlayer(SoulVideoView view) {
        this.view = view;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setLoop(boolean loop) {
        view.setLoop(loop);
    }

    public void setNormalPlayerListener(NormalPlayerListener listener) {
        view.setNormalPlayerListener(listener);
    }

    public void prepare(String url) {
        view.prepare(url, null);
    }

    public void start() {
        view.start();
    }

    public interface NormalPlayerListener {
        void onPrepared();

        void onVideoSizeChanged(int width, int height);

        void onCompleted();

        void onError(int code);

        void onStopped();

        void onProgress(long current, long total);
    }
}
