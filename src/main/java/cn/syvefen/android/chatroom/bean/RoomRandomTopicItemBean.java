package cn.syvefen.android.chatroom.bean;

import java.io.Serializable;

/** A topic the room owner may pick for the room ("#name"). */
public class RoomRandomTopicItemBean implements Serializable {
    private long id;
    private String name;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
