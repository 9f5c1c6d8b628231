package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

/**
 * What a chat shows about the other user: who they are, where they are (distance texts and the
 * location switches) and when the two met.
 */
public class TargetChatInfo implements Serializable {
    public LoveBellUserBaseModel targetUserInfo;
    public String distanceTitlePrefix;
    public String distanceTitle;
    public String defaultDistanceStr;
    public String matchSuccessTimeStr;
    /** 1 once the location is shared. */
    public int locationStatus;
    public boolean grantLocationInSetting;

    public boolean isGrantLocationInSetting() {
        return grantLocationInSetting;
    }

    /** The other user; the states are 0 when that part is not shown or not open. */
    public static class LoveBellUserBaseModel implements Serializable {
        public long userId;
        public String avatarName;
        public String avatarColor;
        public String ageDecadeDesc;
        public int constellation;
        public int chatInfoShowState;
        public int positionOpenStatus;
        /** Where the other user is, when they share it. */
        public PositionInfo positionInfo;
    }

    /** A shared position, in degrees. */
    public static class PositionInfo implements Serializable {
        public double longitude;
        public double latitude;
    }
}
