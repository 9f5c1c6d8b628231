package cn.quarolor.android.nawa.response;

import java.io.Serializable;

/**
 * The audit of a photo used to make an avatar: pass is false when it may not be used.
 */
public class PhotoAuditResponse implements Serializable {
    private boolean pass;
    private String reason;

    public boolean getPass() {
        return pass;
    }

    public void setPass(boolean pass) {
        this.pass = pass;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
