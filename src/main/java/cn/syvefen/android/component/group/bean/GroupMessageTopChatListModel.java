package cn.syvefen.android.component.group.bean;

import java.io.Serializable;
import java.util.ArrayList;

import cn.syvefen.android.chat.bean.GroupMessageModel;

/**
 * The groups the user has put on top (getTopChatList), with their members.
 */
public class GroupMessageTopChatListModel implements Serializable {
    private ArrayList<GroupMessageModel> chatList;

    public ArrayList<GroupMessageModel> getChatList() {
        return chatList;
    }
}
