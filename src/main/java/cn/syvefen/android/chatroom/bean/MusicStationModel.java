package cn.syvefen.android.chatroom.bean;

/** A room music station (radio): its id, name and cover image; its songs are loaded by id. */
public class MusicStationModel extends BaseModule {
}
