package cn.syvefen.android.chatroom.bean;

import java.io.Serializable;

/** Answer of message/getGroupUserList (the members of a group, sorted by sortType). */
public class GroupUserModelInfo implements Serializable {
}
