package cn.syvefen.android.chatroom.bean;

import java.io.Serializable;

/** Answer of renaming a party room: whether it went through, else the reason to show. */
public class UpdateRoomTopicBean implements Serializable {
    public boolean result;
    public String failedDesc;
}
