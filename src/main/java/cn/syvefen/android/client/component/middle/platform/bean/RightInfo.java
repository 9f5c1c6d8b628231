package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

/**
 * The current user's VIP rights: super VIP, the meet and fly-package rights, and the days left.
 */
public class RightInfo implements Serializable {
    private boolean superVIP;
    private boolean hasMyMeet;
    private boolean hasFlyPackage;
    private Long leftDay;
    private long remainDay;

    public boolean isSuperVIP() {
        return superVIP;
    }

    public boolean isHasMyMeet() {
        return hasMyMeet;
    }

    public boolean isHasFlyPackage() {
        return hasFlyPackage;
    }

    public Long getLeftDay() {
        return leftDay;
    }

    public long getRemainDay() {
        return remainDay;
    }
}
