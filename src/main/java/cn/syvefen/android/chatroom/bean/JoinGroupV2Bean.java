package cn.syvefen.android.chatroom.bean;

import java.io.Serializable;

/**
 * Answer of joining a group (message/joinGroupV2): whether the user is in, the text to show,
 * and the failure code (122: only alumni of the group's school may join).
 */
public class JoinGroupV2Bean implements Serializable {
    private boolean success;
    private String desc = "";
    private int code;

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

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

}
