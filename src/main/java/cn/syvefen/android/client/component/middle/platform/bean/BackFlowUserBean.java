package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

/**
 * A row of the returning-user page: a user, or (by type) the head or a title row.
 */
public class BackFlowUserBean implements Serializable {
    public int type;
    public String title;
    public String userIdEcpt;
    public String alias;
    public String signature;
    public String avatarName;
    public String avatarColor;
    public String text1;
    public String text2;
    public boolean follow;
    /** The card sent to the user when this row is picked; null for users that get none. */
    public BackFlowUserChatCardInfoBean chatCardInfo;

    public BackFlowUserBean() {
    }

    public BackFlowUserBean(int type, String title) {
        this.type = type;
        this.title = title;
    }
}
