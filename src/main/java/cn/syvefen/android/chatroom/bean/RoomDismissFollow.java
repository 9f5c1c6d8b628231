package cn.syvefen.android.chatroom.bean;

import java.io.Serializable;

/** Whether the current user follows a room owner, as shown after the owner's room closed. */
public class RoomDismissFollow implements Serializable {
    public String userIdEcpt;
    public boolean followed;
}
