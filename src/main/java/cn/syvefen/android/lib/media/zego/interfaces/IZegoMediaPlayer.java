package cn.syvefen.android.lib.media.zego.interfaces;

import com.zego.zegoavkit2.IZegoMediaPlayerWithIndexCallback;
import com.zego.zegoavkit2.ZegoMediaPlayerFileReader;

/**
 * The part of a Zego player that audio and KTV playback use, so the plain media player and the
 * real-time KTV player can be driven the same way.
 */
public interface IZegoMediaPlayer {
    /**
     * Plays path; when the source is not a plain file, set a file reader first.
     */
    void startPlay(String path);

    void stopPlay();

    /**
     * Progress callback interval in ms.
     */
    boolean setProcessInterval(long milliSecond);

    void setMediaPlayerFileReader(ZegoMediaPlayerFileReader mediaPlayerFileReader);

    void setEventWithIndexCallback(IZegoMediaPlayerWithIndexCallback callback);

    long getDuration();
}
