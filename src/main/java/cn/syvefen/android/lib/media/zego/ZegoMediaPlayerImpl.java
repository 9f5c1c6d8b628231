/*
 * Each call is forwarded to the wrapped ZegoMediaPlayer only when it is not null; with no player
 * the calls do nothing and the queries answer false or 0, so callers get no NullPointerException
 * from here.
 */
package cn.syvefen.android.lib.media.zego;

import cn.syvefen.android.lib.media.zego.interfaces.IZegoMediaPlayer;

import com.zego.zegoavkit2.IZegoMediaPlayerWithIndexCallback;
import com.zego.zegoavkit2.ZegoMediaPlayer;
import com.zego.zegoavkit2.ZegoMediaPlayerFileReader;

/**
 * IZegoMediaPlayer over the room manager's ZegoMediaPlayer; a track plays once (no repeat).
 */
public class ZegoMediaPlayerImpl implements IZegoMediaPlayer {
    private final ZegoMediaPlayer player;

    public ZegoMediaPlayerImpl(ZegoMediaPlayer player) {
        this.player = player;
    }

    @Override
    public void startPlay(String path) {
        if (player != null) {
            player.start(path, false);
        }
    }

    @Override
    public void stopPlay() {
        if (player != null) {
            player.stop();
        }
    }

    @Override
    public boolean setProcessInterval(long milliSecond) {
        // A missing player and an interval the player rejects both come back as false.
        return player != null && player.setProcessInterval(milliSecond);
    }

    @Override
    public void setMediaPlayerFileReader(ZegoMediaPlayerFileReader mediaPlayerFileReader) {
        if (player != null) {
            player.setMediaPlayerFileReader(mediaPlayerFileReader);
        }
    }

    @Override
    public void setEventWithIndexCallback(IZegoMediaPlayerWithIndexCallback callback) {
        if (player != null) {
            player.setEventWithIndexCallback(callback);
        }
    }

    @Override
    public long getDuration() {
        // With no player the duration reads as 0, the same as a track of zero length.
        return player == null ? 0 : player.getDuration();
    }
}
