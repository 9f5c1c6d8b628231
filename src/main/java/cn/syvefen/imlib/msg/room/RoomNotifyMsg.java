/*
 * Serializable room notice that carries only its notice type.
 */
package cn.syvefen.imlib.msg.room;

import java.io.Serializable;

public class RoomNotifyMsg implements Serializable {
    public int notifyType;
}
