/*
 * Wrapper over a Zego media player: the caller sets the loop mode, publish and play volumes, and
 * the progress interval, optionally sets a file reader for data that is not a file, then plays a
 * path, seeks, stops and reads the duration. setProcessInterval reports success as a boolean.
 */
package cn.talvafen.android.single.rtc.zego.interfaces;

import com.zego.zegoavkit2.IZegoMediaPlayerWithIndexCallback;
import com.zego.zegoavkit2.ZegoMediaPlayerFileReader;

public interface ISingleRtcZegoMediaPlayer {
    /**
     * recover:是否循环播放
     * false:设置播放为单曲播放;
     * true:设置播放为循环单曲播放;
     *
     * @param recover
     */
    void setPlayerType(int recover);

    /**
     * 停止播放文件
     */
    void stopPlay();

    /**
     * out：设置采集到混音的音量的大小, 0~200(默认音量50大小),0:静音
     *
     * @param out
     */
    void setPublishVolume(int out);

    /**
     * remote：设置播放音量的大小, 0~100(默认音量100大小),0:静音
     *
     * @param remote
     */
    void setPlayVolume(int remote);

    /**
     * 设置播放进度监听,ms
     *
     * @param milliSecond
     */
    boolean setProcessInterval(long milliSecond);

    /**
     * 如果下次要播放的数据不是文件,比如是二进制数据,那么需要设置桥接类,使用的时候才知道具体情况,传入父类
     *
     * @param mediaPlayerFileReader
     */
    void setMediaPlayerFileReader(ZegoMediaPlayerFileReader mediaPlayerFileReader);


    void seekTo(long time);

    /**
     * The event listener is the Zego SDK's IZegoMediaPlayerWithIndexCallback type.
     */
    void setEventWithIndexCallback(IZegoMediaPlayerWithIndexCallback callback);

    void startPlay(String path);

    long getDuration();
}
