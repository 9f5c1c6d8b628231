package cn.syvefen.android.chat.bean;

import androidx.room.Entity;
import androidx.room.Ignore;

import java.io.Serializable;

import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;

/**
 * A user's membership of a group (table im_group_user_relation_bean): role and name in the group,
 * with the member's user info when it has been joined in.
 */
@Entity(tableName = "im_group_user_relation_bean", primaryKeys = {"userId", "groupId"})
public class ImGroupUserRelationBean implements Serializable {
    public long userId;
    public long groupId;
    public long createTime;
    public long updateTime;
    public String groupNickName;
    public int role;

    @Ignore
    public ImUserBean imUserBean;

    /** Takes the membership fields of a member as the server lists it. */
    public void copy(GroupUserModel model) {
        userId = model.userId;
        groupId = model.groupId;
        createTime = model.createTime;
        updateTime = model.updateTime;
        groupNickName = model.groupNickName;
        role = model.role;
    }
}
