/*
 * Serializable holder for a single integer code that describes an exit from a group chat.
 */
package cn.syvefen.android.component.group.bean;

import java.io.Serializable;

/**
 * 群聊退群Code
 */
public class GroupExitCodeBean implements Serializable {
    private int exitOperationCode;

    public int getExitOperationCode() {
        return exitOperationCode;
    }

    public void setExitOperationCode(int exitOperationCode) {
        this.exitOperationCode = exitOperationCode;
    }
}
