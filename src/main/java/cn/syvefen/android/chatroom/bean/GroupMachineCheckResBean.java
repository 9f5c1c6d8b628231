package cn.syvefen.android.chatroom.bean;

import java.io.Serializable;

/**
 * Answer of the content check of a group name, tag or introduction: whether it passed, else
 * the reason to show.
 */
public class GroupMachineCheckResBean implements Serializable {
    private boolean success;
    private String desc;

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

}
