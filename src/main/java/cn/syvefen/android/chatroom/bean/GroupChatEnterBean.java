package cn.syvefen.android.chatroom.bean;

import java.io.Serializable;

/**
 * Answer of reporting that the user entered a group chat (message/report); the chat hands it
 * to the block that shows the group-update dialog.
 */
public class GroupChatEnterBean implements Serializable {

}
