package cn.quarolor.android.nawa.model;

import java.io.Serializable;

/**
 * Answer of "cool" (the avatar plaza's like): addStatus 1 when counted, 0 when refused (errorToast says
 * why); limitStatus 1 when today's limit is now reached, with msgToOwn the tip shown in the chat with that user.
 * userIdEcpt is the user it was for, set by the caller; coolCount is that user's cool count after it, as shown.
 */
public class CoolResultMo implements Serializable {
    private String userIdEcpt;
    private int addStatus;
    private int limitStatus;
    private String msgToOwn;
    private String errorToast;
    private String coolCount;

    public String getCoolCount() {
        return coolCount;
    }

    public void setCoolCount(String coolCount) {
        this.coolCount = coolCount;
    }

    public String getUserIdEcpt() {
        return userIdEcpt;
    }

    public void setUserIdEcpt(String userIdEcpt) {
        this.userIdEcpt = userIdEcpt;
    }

    public int getAddStatus() {
        return addStatus;
    }

    public void setAddStatus(int addStatus) {
        this.addStatus = addStatus;
    }

    public int getLimitStatus() {
        return limitStatus;
    }

    public void setLimitStatus(int limitStatus) {
        this.limitStatus = limitStatus;
    }

    public String getMsgToOwn() {
        return msgToOwn;
    }

    public void setMsgToOwn(String msgToOwn) {
        this.msgToOwn = msgToOwn;
    }

    public String getErrorToast() {
        return errorToast;
    }

    public void setErrorToast(String errorToast) {
        this.errorToast = errorToast;
    }
}
