package cn.syvefen.imlib.msg.chat;

import java.io.Serializable;

/** The details of a voice call: channel, caller's avatar and the call text. */
public class VoiceChatMsg implements Serializable {
    public String channelId;
    public String avatarColor;
    public String avatarName;
    public String signature;
    public String content;
    /** Seconds. */
    public long firstRequestTimeStamp;
}
