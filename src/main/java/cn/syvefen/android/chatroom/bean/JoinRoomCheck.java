package cn.syvefen.android.chatroom.bean;

import java.io.Serializable;

/** Answer of the check made before joining a party room (live/joinCheck). */
public class JoinRoomCheck implements Serializable {
}
