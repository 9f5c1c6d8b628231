package cn.syvefen.imlib.msg.room;

import java.io.Serializable;

/** A join (1), exit (2) or dissolve (3) order of a chat room. */
public class RoomOrderMsg implements Serializable {
    public int type;
    public String fromUid;
    public String roomId;
    public String nickName;
    public String avatar;
    public String bgColor;
}
