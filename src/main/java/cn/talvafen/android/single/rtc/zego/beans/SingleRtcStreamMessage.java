/*
 * Serializable message with a type field plus playback data, including the player state, duration,
 * progress, timestamp, audio id and delay; every field is a String, so numeric values must be
 * parsed by whoever reads them.
 */
package cn.talvafen.android.single.rtc.zego.beans;

import java.io.Serializable;

public class SingleRtcStreamMessage implements Serializable {
    /**
     * Defined values for the type field.
     */
    public static final String TYPE_PLAY_STATUS = "playStatus";
    public static final String TYPE_CUSTOM = "custom";

    /**
     * 消息类型
     */
    public String type;
    /**
     * 消息发送数据意义取决于业务层
     */
    public String data;

    /**
     * data 不同的type 意义不同
     * 播放状态@see {@link cn.talvafen.android.single.rtc.SingleRtcSLMediaPlayerState}
     */
    public String playerState;

    /**
     * 音乐播放的总时长(ms)
     */
    public String duration;

    /**
     * 音乐播放的进度(ms)
     */
    public String currentDuration;

    /**
     * Kept as a string like the other numeric fields.
     */
    public String currentTimeStamp;

    /**
     * 歌曲播放视频id
     */
    public String audioUniId;

    public String audioDelay;
}
