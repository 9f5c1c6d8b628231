package cn.syvefen.imlib.msg.chat;

import com.google.gson.Gson;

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

    /** Keeps obj, as JSON, as the message's one typed payload (read back with getExtObj). */
    public void putExtObj(Object obj) {
        ext.put(EXT_OBJ, obj == null ? null : new Gson().toJson(obj));
    }

    /** The payload put with putExtObj, as an instance of clazz; null when there is none. */
    public <T> T getExtObj(Class<T> clazz) {
        Object value = ext.get(EXT_OBJ);
        if (value == null) {
            return null;
        }
        if (clazz.isInstance(value)) {
            return clazz.cast(value);
        }
        return new Gson().fromJson(value.toString(), clazz);
    }

    private static final String EXT_OBJ = "extObj";
}
