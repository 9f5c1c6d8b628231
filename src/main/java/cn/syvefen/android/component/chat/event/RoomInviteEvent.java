/*
 * Serializable event that carries a room invite's userIdEcpt string and an int type.
 */
package cn.syvefen.android.component.chat.event;

import java.io.Serializable;

public class RoomInviteEvent implements Serializable {
    public String userIdEcpt;
    public int type;

    public RoomInviteEvent(String userIdEcpt, int type) {
        this.userIdEcpt = userIdEcpt;
        this.type = type;
    }
}
