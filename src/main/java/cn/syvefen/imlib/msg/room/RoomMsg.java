/*
 * Serializable room message: the public fields describe the sender and the room, type says which
 * kind of body it carries, and the four private bodies are read and set through getter and setter
 * pairs.
 */
package cn.syvefen.imlib.msg.room;

import java.io.Serializable;
import java.util.Map;

import cn.syvefen.imlib.msg.chat.ImgMsg;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.imlib.msg.chat.TextMsg;

/** A chat room message: the sender's look, the room and one content body. */
public class RoomMsg implements Serializable {
    public String roomId;
    public String nickName;
    public String avatar;
    public String bgColor;
    /**
     * Starts null and is never filled here.
     */
    public Map<String, String> roomMap;
    /** 1, 2 and 5 chat content, 3 a reply, 4 a system notice. */
    public int type;
    /**
     * No check links type to these bodies, so several bodies or none may be set; an unset body
     * reads back null.
     */
    private TextMsg textMsg;
    private ImgMsg imgMsg;
    private JsonMsg jsonMsg;
    private RoomNotifyMsg roomNotifyMsg;

    /**
     * type has no setter; it is written through the public field and is 0 until then.
     */
    public int getType() {
        return type;
    }

    public TextMsg getTextMsg() {
        return textMsg;
    }

    public void setTextMsg(TextMsg textMsg) {
        this.textMsg = textMsg;
    }

    public ImgMsg getImgMsg() {
        return imgMsg;
    }

    public void setImgMsg(ImgMsg imgMsg) {
        this.imgMsg = imgMsg;
    }

    public JsonMsg getJsonMsg() {
        return jsonMsg;
    }

    public void setJsonMsg(JsonMsg jsonMsg) {
        this.jsonMsg = jsonMsg;
    }

    public RoomNotifyMsg getRoomNotifyMsg() {
        return roomNotifyMsg;
    }

    public void setRoomNotifyMsg(RoomNotifyMsg roomNotifyMsg) {
        this.roomNotifyMsg = roomNotifyMsg;
    }
}
