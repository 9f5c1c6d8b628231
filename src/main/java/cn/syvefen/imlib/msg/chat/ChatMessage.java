/*
 * Body of a one-to-one message: a numeric type with untyped content, plus two extras maps. extMap
 * holds strings, written and read as typed values through the TransExt methods, and the private
 * ext map holds objects for local use.
 */
package cn.syvefen.imlib.msg.chat;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** The body of a single chat message: type, content and the extras carried with it. */
public class ChatMessage implements Serializable {
    public int msgType;
    public Object msgContent;
    public String notice;
    public String userId;
    public String sessionId;
    public String extString;
    public int snapChat;
    /** Extras sent along with the message ("trans ext"). */
    public Map<String, String> extMap = new HashMap<>();
    private final Map<String, Object> ext = new HashMap<>();

    /**
     * For example, user "42" gives "single_42"; create sets both the user id and this session id.
     */
    public static String createSessionId(String userId) {
        return "single_" + userId;
    }

    public static ChatMessage create(String userId) {
        ChatMessage message = new ChatMessage();
        message.userId = userId;
        message.sessionId = createSessionId(userId);
        return message;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    /**
     * The cast is unchecked, so a wrong T fails with ClassCastException at the caller's
     * assignment, not here.
     */
    @SuppressWarnings("unchecked")
    public <T> T getMsgContent() {
        return (T) msgContent;
    }

    public void setMsgContent(Object msgContent) {
        this.msgContent = msgContent;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public int getSnapChat() {
        return snapChat;
    }

    public void setSnapChat(int snapChat) {
        this.snapChat = snapChat;
    }

    public String getExtString() {
        return extString;
    }

    public void putExt(String key, Object value) {
        ext.put(key, value);
    }

    public Object getExt(String key) {
        return ext.get(key);
    }

    public void putTransExt(String key, Object value) {
        // Null stays null and anything else becomes its string, e.g. 5 becomes "5".
        extMap.put(key, value == null ? null : String.valueOf(value));
    }

    public void putAllTransExtMap(Map<String, String> map) {
        if (map != null) {
            extMap.putAll(map);
        }
    }

    public String getStringTransExt(String key) {
        return extMap.get(key);
    }

    /**
     * A missing key passes null to parseInt, which throws NumberFormatException, so it returns 0,
     * as does "1.5"; "12" gives 12.
     */
    public int getIntTransExt(String key) {
        try {
            return Integer.parseInt(extMap.get(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public long getLongTransExt(String key) {
        try {
            return Long.parseLong(extMap.get(key));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * Only "true", in any case, gives true; a missing key gives false.
     */
    public boolean getBooleanTransExt(String key) {
        return Boolean.parseBoolean(extMap.get(key));
    }
}
