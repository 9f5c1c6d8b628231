package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

/**
 * Answer of closing the speed state of a chat: whether it worked and, if not, why.
 */
public class CloseSpeedBean implements Serializable {
    private boolean result;
    private String failedDesc;

    public boolean getResult() {
        return result;
    }

    public String getFailedDesc() {
        return failedDesc;
    }
}
