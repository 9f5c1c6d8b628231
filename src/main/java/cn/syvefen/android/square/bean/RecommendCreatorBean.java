package cn.syvefen.android.square.bean;

import java.io.Serializable;

/**
 * A creator recommended under a tag: who it is (encrypted id, avatar, name, signature) and how
 * many posts the creator has (the list keeps only creators with at least 3).
 */
public class RecommendCreatorBean implements Serializable {
    public String userIdEcpt;
    public String avatarName;
    public String avatarColor;
    public String signature;
    public int postNum;
    public boolean followed;
}
