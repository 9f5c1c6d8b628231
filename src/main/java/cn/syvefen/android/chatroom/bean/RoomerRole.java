package cn.syvefen.android.chatroom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The notice shown before a party room is created (chatroom/createNotice): whether to show it, its
 * lines, and the special words (links) marked in them.
 */
public class RoomerRole implements Serializable {
    public boolean noticeShow;
    public List<String> noticeContents;
    public List<SpecialWordModel> specialWords;
}
