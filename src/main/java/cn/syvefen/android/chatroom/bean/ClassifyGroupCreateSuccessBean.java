package cn.syvefen.android.chatroom.bean;

import java.io.Serializable;

/**
 * Answer of creating a group of a classify: whether it was created and the new group's id.
 */
public class ClassifyGroupCreateSuccessBean implements Serializable {
    private boolean success;
    private String groupId;
    private String desc;

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

}
