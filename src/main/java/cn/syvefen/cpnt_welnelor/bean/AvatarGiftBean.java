package cn.syvefen.cpnt_welnelor.bean;

import java.io.Serializable;

/**
 * An avatar (relationship) gift shown full screen between two users: the animation to play, the two
 * users ({@code leftUser}/{@code rightUser}, set after parsing), the relationship reached and the
 * deal it records. The room message carries its fields as strings; Gson converts the numbers.
 */
public class AvatarGiftBean implements Serializable {

    private String animationUrl;
    private AvatarGiftUserBean lUser;
    private AvatarGiftUserBean rUser;
    private int dealLevel;
    private long time;
    private long dealPrice;
    private String titleUrl;
    private String textBgUrl;
    private String talentName;
    private int showAvatar;
    private int showAvatarAfterSeconds;

    public String getAnimationUrl() { return animationUrl; }
    public void setAnimationUrl(String animationUrl) { this.animationUrl = animationUrl; }
    public AvatarGiftUserBean getLUser() { return lUser; }
    public void setLUser(AvatarGiftUserBean lUser) { this.lUser = lUser; }
    public AvatarGiftUserBean getRUser() { return rUser; }
    public void setRUser(AvatarGiftUserBean rUser) { this.rUser = rUser; }
    public int getDealLevel() { return dealLevel; }
    public void setDealLevel(int dealLevel) { this.dealLevel = dealLevel; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public long getDealPrice() { return dealPrice; }
    public void setDealPrice(long dealPrice) { this.dealPrice = dealPrice; }
    public String getTitleUrl() { return titleUrl; }
    public void setTitleUrl(String titleUrl) { this.titleUrl = titleUrl; }
    public String getTextBgUrl() { return textBgUrl; }
    public void setTextBgUrl(String textBgUrl) { this.textBgUrl = textBgUrl; }
    public String getTalentName() { return talentName; }
    public void setTalentName(String talentName) { this.talentName = talentName; }
    /** 1 shows the two avatars after {@link #getShowAvatarAfterSeconds()} seconds of the animation. */
    public int getShowAvatar() { return showAvatar; }
    public void setShowAvatar(int showAvatar) { this.showAvatar = showAvatar; }
    public int getShowAvatarAfterSeconds() { return showAvatarAfterSeconds; }
    public void setShowAvatarAfterSeconds(int showAvatarAfterSeconds) { this.showAvatarAfterSeconds = showAvatarAfterSeconds; }

    /** One side of the gift: the user's avatar, pendant and signature. */
    public static class AvatarGiftUserBean implements Serializable {
        private String userId;
        private String avatarName;
        private String avatarColor;
        private String commodityUrl;
        private String signature;
        private java.util.List<Integer> medals;

        public String getUserId() { return userId; }
        public void setUserId(String userId) { this.userId = userId; }
        public String getAvatarName() { return avatarName; }
        public void setAvatarName(String avatarName) { this.avatarName = avatarName; }
        public String getAvatarColor() { return avatarColor; }
        public void setAvatarColor(String avatarColor) { this.avatarColor = avatarColor; }
        public String getCommodityUrl() { return commodityUrl; }
        public void setCommodityUrl(String commodityUrl) { this.commodityUrl = commodityUrl; }
        public String getSignature() { return signature; }
        public void setSignature(String signature) { this.signature = signature; }
        /** The medal types the user wears (shown beside the name in the gift combo message). */
        public java.util.List<Integer> getMedals() { return medals; }
        public void setMedals(java.util.List<Integer> medals) { this.medals = medals; }
    }
}
