/*
 * Serializable location tag response: a city name, a follow flag, a display view count and a list
 * of colleges, each with extended circle info that lists its users.
 */
package cn.syvefen.android.square.api.tag.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

public class LocationTagInfo implements Serializable {
    public String cityName;
    public boolean isFollow;
    public String viewCountStr;
    public List<CollegeInfo> collegeInfos;

    @Keep
    public class CollegeInfo implements Serializable {
        public int collegeId;
        public String collegeName;
        public String collegeAlias; //院校简称
        public String collegePic;
        public String collegeBadge;
        public String collegeCity;
        public CollegeExtInfo collegeCircleExtInfo;
    }

    @Keep
    public class CollegeExtInfo implements Serializable {
        public int userNums;
        public String userNumDesc;
        /**
         * Boxed, so it can be null when absent, unlike the int counts.
         */
        public Long lastCreateTime;
        public int postNums;
        public String postNumDesc;
        public List<CollegeUser> collegeCircleUsers;
    }

    @Keep
    public class CollegeUser implements Serializable {
        public String avatarName;
        public String avatarColor;
        public String signature;
        public String userIdEcpt;
        public Long userId;
    }
}
