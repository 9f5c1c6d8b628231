package cn.syvefen.imlib.msg.chat;

import java.io.Serializable;

/** A call record: voice or video (type), the call step (callType) and its details. */
public class CallMsg implements Serializable {
    public int type;
    public int callType;
    public VoiceChatMsg voiceChatMsg;
}
