package cn.syvefen.android.chatroom.bean;

import java.io.Serializable;

/**
 * Answer of creating a group of a classify: whether it was created and the new group's id.
 */
public class ClassifyGroupCreateSuccessBean implements Serializable {
    private boolean success;
    private String groupId;
    private String desc;
    /** Server code of a failed creation (16 is answered with a dialog by the intro editor). */
    private int code;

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

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

}
