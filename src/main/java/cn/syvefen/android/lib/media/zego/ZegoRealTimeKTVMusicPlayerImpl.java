/*
 * Mirrors ZegoMediaPlayerImpl over ZegoRealTimeKTVMusicPlayer, so audio and KTV code can swap
 * players behind IZegoMediaPlayer; each call is skipped when the wrapped player is null, and
 * queries then answer false or 0.
 */
package cn.syvefen.android.lib.media.zego;

import cn.syvefen.android.lib.media.zego.interfaces.IZegoMediaPlayer;

import com.zego.chatroom.manager.room.ZegoRealTimeKTVMusicPlayer;
import com.zego.zegoavkit2.IZegoMediaPlayerWithIndexCallback;
import com.zego.zegoavkit2.ZegoMediaPlayerFileReader;

/**
 * IZegoMediaPlayer over the room manager's real-time KTV player, which keeps the singers in sync.
 */
public class ZegoRealTimeKTVMusicPlayerImpl implements IZegoMediaPlayer {
    private final ZegoRealTimeKTVMusicPlayer player;

    public ZegoRealTimeKTVMusicPlayerImpl(ZegoRealTimeKTVMusicPlayer player) {
        this.player = player;
    }

    @Override
    public void startPlay(String path) {
        if (player != null) {
            // Unlike the plain player's start, this call takes only the path, with no repeat flag,
            // so this wrapper sets no repeat behaviour.
            player.startPlay(path);
        }
    }

    @Override
    public void stopPlay() {
        if (player != null) {
            player.stopPlay();
        }
    }

    @Override
    public boolean setProcessInterval(long milliSecond) {
        // False covers both a missing player and an interval the player rejects.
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
        return player == null ? 0 : player.getDuration();
    }
}
