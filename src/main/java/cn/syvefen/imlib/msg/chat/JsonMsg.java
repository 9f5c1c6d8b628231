package cn.syvefen.imlib.msg.chat;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class JsonMsg implements Serializable {
    public String messageType;
    public String content;
    private final Map<String, Object> ext = new HashMap<>();

    public JsonMsg(String messageType) {
        this(messageType, "");
    }

    public JsonMsg(String messageType, String content) {
        this.messageType = messageType;
        this.content = content;
    }

    public void putExt(String key, Object value) {
        ext.put(key, value);
    }

    public Object getExt(String key) {
        return ext.get(key);
    }
}
