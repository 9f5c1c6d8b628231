package cn.quarolor.android.nawa.model;

import java.io.Serializable;

/**
 * Answer of the message board check: valid is 1 when the message may still be answered, 0 when it
 * was removed or is not allowed (errorToast then says why).
 */
public class BoardMsgCheckMo implements Serializable {
    private int valid;
    private String errorToast;

    public int getValid() {
        return valid;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }

    public String getErrorToast() {
        return errorToast;
    }

    public void setErrorToast(String errorToast) {
        this.errorToast = errorToast;
    }
}
