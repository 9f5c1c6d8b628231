package cn.syvefen.android.lib.media.zego.beans;

import java.io.Serializable;

/**
 * Media side info sent along the stream: a play position update (currentDuration and duration in
 * ms, as strings) or a custom message in data. Any field may be null.
 */
public class StreamMessage implements Serializable {
    public static final String TYPE_PLAY_STATUS = "playStatus";
    public static final String TYPE_CUSTOM = "custom";

    public String type;
    public String data;
    public String playerState;
    public String duration;
    public String currentDuration;
    public String currentTimeStamp;
    public String audioUniId;
    public String audioDelay;
}
