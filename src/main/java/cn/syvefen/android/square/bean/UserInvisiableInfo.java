package cn.syvefen.android.square.bean;

import java.io.Serializable;

/**
 * Invisible-state info of a user home page; showTip controls whether its tip is shown.
 */
public class UserInvisiableInfo implements Serializable {
    private boolean showTip;

    public boolean isShowTip() { return showTip; }
    public void setShowTip(boolean showTip) { this.showTip = showTip; }
}
