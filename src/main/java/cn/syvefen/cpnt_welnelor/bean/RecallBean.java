package cn.syvefen.cpnt_welnelor.bean;

import java.io.Serializable;

/**
 * A user the room owner can call back into the room after creating it (the "recall" list): who
 * they are (encrypted id, avatar, signature) and how they relate to the owner (text and type).
 */
public class RecallBean implements Serializable {
    private String userIdEcpt;
    private String avatarName;
    private String avatarColor;
    private String signature;
    /** The relation shown on the row, e.g. "互相关注"; empty hides it. */
    private String relation;
    /** The relation's code, sent with the invite message. */
    private String relationType;

    public String getUserIdEcpt() { return userIdEcpt; }
    public void setUserIdEcpt(String userIdEcpt) { this.userIdEcpt = userIdEcpt; }
    public String getAvatarName() { return avatarName; }
    public void setAvatarName(String avatarName) { this.avatarName = avatarName; }
    public String getAvatarColor() { return avatarColor; }
    public void setAvatarColor(String avatarColor) { this.avatarColor = avatarColor; }
    public String getSignature() { return signature; }
    public void setSignature(String signature) { this.signature = signature; }
    public String getRelation() { return relation; }
    public void setRelation(String relation) { this.relation = relation; }
    public String getRelationType() { return relationType; }
    public void setRelationType(String relationType) { this.relationType = relationType; }
}
