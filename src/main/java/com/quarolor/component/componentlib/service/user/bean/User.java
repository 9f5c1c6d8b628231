package com.quarolor.component.componentlib.service.user.bean;

import com.quarolor.component.componentlib.service.user.cons.Gender;

import java.io.Serializable;
import java.util.List;

/**
 * A user as the user service returns it: the profile shown on home pages and lists, and the
 * relation between that user and the signed-in one.
 */
public class User implements Serializable {
    public String userId;
    public String userIdEcpt;
    public String signature;
    public String alias;
    public Gender gender;
    public String avatarName;
    /** The avatar's original (unprocessed) image name; empty when the avatar was not made from one. */
    public String oriAvatarName;
    public String avatarBgColor;
    public String avatarNamePrivate;
    public String avatarBgColorPrivate;
    public boolean avatarAuditing;
    public String commodityUrl;
    public String userBackgroundUrlNew;
    public String location;
    public int postCount;
    public long registerTime;
    public int registerDay;
    public int meetNum;
    /** 0 when both users have the same gender. */
    public int genderelation;

    public boolean follow;
    public boolean followed;
    public boolean mutualFollow;
    public boolean blocked;

    public boolean isTeenager;
    /** The account state: 0 normal; other values are restricted or closed accounts. */
    public int state;
    /** The avatar's background colour as lists of visitors carry it. */
    public String avatarColor;
    /** The visitor's avatar image (a full url); empty when the avatar is drawn from its name. */
    public String background;
    public boolean havePasswd;
    public boolean metaShowBackground;

    public boolean brandUser;
    public String brandShowName;
    public BrandUserInfo brandUserInfo;

    public String activityImgUrl;
    public String activityJumpUrl;
    public boolean activityOpen;
    public boolean activityJoin;
    public String petImgUrlNew;
    public String petRedMindNew;
    public boolean enablePraiseWall;
    public boolean praiseClose;

    public List<PrivacyTag> privacyTagRelationModels;
    public List<PrivacyTag> authPrivacyTagRelationModels;
    public TagAuthGuide tagAuthGuide;
    public SchoolUserDTO schoolUserDTO;
    public VoiceCardInfo voiceCardInfo;
    public SsrModel ssrModel;

    /** Whether the user holds an exclusive identity certification, and its title. */
    public boolean ssr;
    public String ssrCertificationFieldName;

    public boolean isSsr() {
        return ssr;
    }

    public String getSsrCertificationFieldName() {
        return ssrCertificationFieldName;
    }

    /** A brand account's card data. */
    public static class BrandUserInfo implements Serializable {
        public long brandId;
        /** The brand shows its goods window (an entry before the tag entries). */
        public boolean showBrandGoods;
        /** The brand shows its tag entry. */
        public boolean showBrandTags;
        /** The text of the tag entry. */
        public String tagEntranceName;
        /** The brand's tags, comma-separated when there are several. */
        public String brandRelateTags;
        /** The operation entries shown on the brand's homepage. */
        public List<BrandUserOperation> activityList;
    }

    /** The user's recorded voice card. */
    public static class VoiceCardInfo implements Serializable {
        public String voiceUrl;
    }

    /** The exclusive identity certification (SSR) of a user. */
    public static class SsrModel implements Serializable {
        public int ssrType;

        public int getSsrType() {
            return ssrType;
        }
    }
}
