/*
 * Serializable record of one user mentioned with @ in a group chat: the mention's begin and end
 * positions, the user id and display fields.
 */
package cn.syvefen.android.client.component.middle.platform.utils.im.entity;

import java.io.Serializable;

/**
 * 群聊里@的人
 */
public class GroupChatAtUserListEntity implements Serializable {
    public int begin;
    public int end;
    public long userId;
    public String atName;
    public String signature;
    public String userIdEcpt;
}
