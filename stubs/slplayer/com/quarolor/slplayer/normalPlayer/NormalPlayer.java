// Stand-in for com.quarolor.slplayer.normalPlayer.NormalPlayer (the SL video player SDK): only the
// listener a video view reports its playback through.
package com.quarolor.slplayer.normalPlayer;

public class NormalPlayer {
    public interface NormalPlayerListener {
        void onPrepared();

        void onVideoSizeChanged(int width, int height);

        void onCompleted();

        void onError(int code);

        void onStopped();

        void onProgress(long current, long total);
    }
}
