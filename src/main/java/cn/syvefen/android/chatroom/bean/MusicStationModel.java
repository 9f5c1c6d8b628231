package cn.syvefen.android.chatroom.bean;

import java.io.Serializable;

/** A room music station (radio): its id, name and cover image; its songs are loaded by id. */
public class MusicStationModel implements Serializable {
    public long id;
    public String name;
    public String coverImageUrl;
}
