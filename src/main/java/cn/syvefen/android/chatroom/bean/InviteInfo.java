package cn.syvefen.android.chatroom.bean;

import java.io.Serializable;

/** A room invite the server made for sharing: the text (with the invite code) to paste elsewhere. */
public class InviteInfo implements Serializable {
    public String content;
    public String code;
}
