package cn.syvefen.android.user.api.bean;

import java.io.Serializable;

/**
 * A user in the follow, fans and friend lists: id, look, relation (followState 1 I follow, 2 follows
 * me, 3 both), and what the list shows about the user now (online, in a game, birthday ...).
 */
public class UserBean implements Serializable {
    public String userIdEcpt;
    public String bindUserIdEcpt;
    public String mpUserIdEcpt;
    public String alias;
    public String signature;
    /** Short labels of what the user does lately (the first one is shown). */
    public java.util.List<String> activeLabel;
    public String avatarName;
    public String avatarColor;
    public String commodityUrl;
    public String defendUrl;
    public int gender;
    public int followState;
    public Boolean follow;
    public int type;
    public int onlineState;
    public String interactiveContent;
    public String lastLoginText;
    public String roomName;
    public String werewolfRoomId;
    public boolean inWerewolf;
    public boolean inGroupChat;
    public int groupChatRole;
    public int userInGroupStatus;
    public int playType;
    public int residualInvitationCount;
    public boolean superStarVip;
    public boolean todayBirth;
    public boolean teenager;
    public boolean hasDust;
    public boolean isSelected;
    private boolean ssr;

    public UserBean() {
    }

    /** A row that only carries its list type (section header or empty placeholder), no user. */
    public UserBean(int type) {
        this.type = type;
    }

    public boolean isSsr() {
        return ssr;
    }
}
