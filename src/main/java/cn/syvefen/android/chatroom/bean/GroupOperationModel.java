package cn.syvefen.android.chatroom.bean;

import java.io.Serializable;

/**
 * Answer of the group checks (may the user apply to / create a group, is the school set):
 * whether it passes, else the toast to show.
 */
public class GroupOperationModel implements Serializable {
    private boolean success;
    private String toast;

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getToast() {
        return toast;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

}
