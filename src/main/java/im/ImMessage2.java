package im;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the IM messages a room receives or builds locally: the message id and type, the sender,
 * an optional text and the key/value payload ("extMap") that room message handlers read.
 */
public class ImMessage2 implements Serializable {

    private String msgId;
    private int type;
    private String userId;
    private String text;
    private String roomToken;
    private Map<String, String> extMap = new HashMap<>();

    public String getMsgId() { return msgId; }
    public void setMsgId(String msgId) { this.msgId = msgId; }

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }

    public String getRoomToken() { return roomToken; }
    public void setRoomToken(String roomToken) { this.roomToken = roomToken; }

    public Map<String, String> getExtMap() { return extMap; }
    public void setExtMap(Map<String, String> extMap) {
        this.extMap = extMap == null ? new HashMap<>() : new HashMap<>(extMap);
    }
}
