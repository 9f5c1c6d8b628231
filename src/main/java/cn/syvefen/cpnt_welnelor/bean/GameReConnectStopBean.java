package cn.syvefen.cpnt_welnelor.bean;

import java.io.Serializable;

/**
 * The voice room gave up reconnecting a user's stream; handed to an H5 room game as the
 * "event_voice_room_reconnect_stop" event (JSON): the user, the name and the engine's reason code.
 */
public class GameReConnectStopBean implements Serializable {
    private String userId;
    private String userName;
    private int code;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
}
