package cn.syvefen.imlib.msg.chat;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class JsonMsg implements Serializable {
    public String messageType;
    public String content;
    /** The text shown where the message type is not understood. */
    public String notice;
    private final Map<String, Object> ext = new HashMap<>();

    public JsonMsg(String messageType) {
        this(messageType, "");
    }

    public JsonMsg(String messageType, String content) {
        this.messageType = messageType;
        this.content = content;
    }

    public JsonMsg(String messageType, String content, String notice) {
        this(messageType, content);
        this.notice = notice;
    }

    public void putExt(String key, Object value) {
        ext.put(key, value);
    }

    public Object getExt(String key) {
        return ext.get(key);
    }
}
