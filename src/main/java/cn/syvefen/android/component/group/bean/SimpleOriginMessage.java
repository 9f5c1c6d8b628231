package cn.syvefen.android.component.group.bean;

import java.io.Serializable;

/**
 * The quoted message of a group reply (kept as json in the reply's dataMap "originMessage"):
 * its id, text and sender, and whether it was recalled since.
 */
public class SimpleOriginMessage implements Serializable {
    public String msgId;
    public String content;
    public String userId;
    public String nickname;
    private boolean recalled;

    public String getMessageId() {
        return msgId;
    }

    public String content() {
        return content;
    }

    public String senderName() {
        return nickname;
    }

    public boolean isRecalled() {
        return recalled;
    }

    public void setRecalled(boolean recalled) {
        this.recalled = recalled;
    }

    /** a recalled origin shows as withdrawn */
    public boolean isWithdrawn() {
        return recalled;
    }
}
