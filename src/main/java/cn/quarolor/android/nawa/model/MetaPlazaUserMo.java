package cn.quarolor.android.nawa.model;

import java.io.Serializable;

/**
 * A user in the avatar plaza: the avatar description inline (userMeta) or at userMetaUrl.
 */
public class MetaPlazaUserMo implements Serializable {
    private MetaHumanMo userMeta;
    private String userMetaUrl;
    /** The name the viewer gave this user; shown instead of the signature when set. */
    private String alias;
    private String signature;
    private String userIdEcpt;
    private MetaUserBubbleMo userBubble;
    private MetaSceneBillboardMo sceneBillboard;
    /** How the viewer relates to this user (the server's relation code, shown on the avatar's name plate). */
    private int relation;
    /** Whether this user is online now. */
    private boolean userOnline;
    /** How many cools this user has, as the plaza shows it. */
    private String coolCountStr;
    /** The user's head avatar (name and background colour), as HeadHelper loads it. */
    private String avatarName;
    private String avatarColor;
    /** Download state of this user's avatar and bubble resources (MetaResourceLoader). */
    private transient int percent;
    private transient boolean exist;

    public MetaHumanMo getUserMeta() {
        return userMeta;
    }

    public void setUserMeta(MetaHumanMo userMeta) {
        this.userMeta = userMeta;
    }

    public String getUserMetaUrl() {
        return userMetaUrl;
    }

    public void setUserMetaUrl(String userMetaUrl) {
        this.userMetaUrl = userMetaUrl;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getUserIdEcpt() { return userIdEcpt; }
    public void setUserIdEcpt(String userIdEcpt) { this.userIdEcpt = userIdEcpt; }
    public MetaUserBubbleMo getUserBubble() { return userBubble; }
    public void setUserBubble(MetaUserBubbleMo userBubble) { this.userBubble = userBubble; }
    public MetaSceneBillboardMo getSceneBillboard() { return sceneBillboard; }
    public void setSceneBillboard(MetaSceneBillboardMo sceneBillboard) { this.sceneBillboard = sceneBillboard; }
    public int getPercent() { return percent; }
    public void setPercent(int percent) { this.percent = percent; }
    public boolean getExist() { return exist; }
    public void setExist(boolean exist) { this.exist = exist; }
    public int getRelation() { return relation; }
    public void setRelation(int relation) { this.relation = relation; }
    public boolean getUserOnline() { return userOnline; }
    public void setUserOnline(boolean userOnline) { this.userOnline = userOnline; }
    public String getCoolCountStr() { return coolCountStr; }
    public void setCoolCountStr(String coolCountStr) { this.coolCountStr = coolCountStr; }
    public String getAvatarName() { return avatarName; }
    public void setAvatarName(String avatarName) { this.avatarName = avatarName; }
    public String getAvatarColor() { return avatarColor; }
    public void setAvatarColor(String avatarColor) { this.avatarColor = avatarColor; }
}
