package cn.syvefen.android.chatroom.bean;

import java.io.Serializable;

/** Common part of the room's selectable media items (music stations, ...): id, name and cover. */
public class BaseModule implements Serializable {
    public long id;
    public String name;
    public String coverImageUrl;
}
