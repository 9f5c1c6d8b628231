package cn.syvefen.android.chat.bean;

import java.io.Serializable;

/**
 * A member of a group chat as the server lists it: the user's id and look, name in the group and
 * role. groupId -1 and -2 mark the list's "remove member" and "invite member" cells.
 */
public class GroupUserModel implements Serializable {
    public long userId;
    public String userIdEcpt;
    public long groupId;
    public String avatarName;
    public String avatarColor;
    public String commodityUrl;
    public String signature;
    /** Short labels of what the user does lately (the first one is shown). */
    public java.util.List<String> activeLabel;
    public String groupNickName;
    public String vipShow;
    /** 1 while the member is marked for removal in a member picker */
    public int deleteStatus;
    public String medalId;
    public int role;
    public long createTime;
    public long updateTime;
    public boolean isSelected;
    /** The member's push setting for the group (-1 default, 1 on, 0 off). */
    public int pushFlag;
    /** 1 when the member has pinned the group. */
    public int topFlag;
    /** The "@所有人" entry of the member picker (not a member). */
    public boolean isAtAllBean;
    /** The name the member list shows, and the group remark line under it. */
    public String showName;
    public String groupRemark;
    /** 1 when the user is already in the group (the add-member picker disables the row). */
    public int userInGroupStatus;
    /** Picked from the close-friend list of the add-member picker (they join without review). */
    public boolean isCloseFriend;
    /** The user is in teenager mode and can't be invited. */
    public boolean teenager;
    /** How many more group invitations the user may receive (non-friends only). */
    public int residualInvitationCount;
    /** Whether the viewer and this member follow each other; null until the server says. */
    public Boolean mutualStatus;

    public String getUserIdEcpt() {
        return userIdEcpt;
    }

    public long getUserId() {
        return userId;
    }

    public long getGroupId() {
        return groupId;
    }

    public String getAvatarName() {
        return avatarName;
    }

    public String getAvatarColor() {
        return avatarColor;
    }

    public String getCommodityUrl() {
        return commodityUrl;
    }

    public String getSignature() {
        return signature;
    }

    public int getPushFlag() {
        return pushFlag;
    }

    public int getTopFlag() {
        return topFlag;
    }
}
