package cn.syvefen.android.chatroom.bean;

import java.io.Serializable;

/**
 * Plain answer of group actions (status check, join application): whether it went through
 * and the server's text.
 */
public class BaseGroupResponse implements Serializable {
    private boolean success;
    private int code;
    private String desc;

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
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
