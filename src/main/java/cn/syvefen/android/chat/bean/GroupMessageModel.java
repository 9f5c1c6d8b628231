package cn.syvefen.android.chat.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import cn.syvefen.android.square.bean.IGroupMessageModel;

/**
 * A group chat as the server returns it on creation: the group's id, name, avatar and owner, and its
 * members (roomerList).
 */
public class GroupMessageModel implements IGroupMessageModel, Serializable {
    public long groupId;
    public String groupName;
    public String defaultGroupName;
    public String groupAvatarUrl;
    public long ownerId;
    public long createTime;
    public long updateTime;
    public ArrayList<GroupUserModel> roomerList;

    public long getGroupId() {
        return groupId;
    }

    public ArrayList<GroupUserModel> getRoomerList() {
        return roomerList;
    }
}
