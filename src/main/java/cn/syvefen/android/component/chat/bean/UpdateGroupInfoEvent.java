package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;
import java.util.List;

import cn.syvefen.android.chat.bean.GroupMemberSimpleInfo;

/**
 * Posted on the EventBus when something of a group chat changed, so the conversation list, the group
 * screen and its settings refresh: type says what changed, the other fields carry the new values.
 */
public class UpdateGroupInfoEvent implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * What changed: 0 info loaded, 1 name, 2 remark, 3 push flag, 10 "@all" limit, 11 nickname,
     * 13 messages deleted, 15 manager level, 16 left or dissolved, ...
     */
    public int type;
    public String groupId;
    public String groupName;
    public String groupRemark;
    public String groupAvatarUrl;
    public String nickName;
    /** The user's manager level in the group (type 15). */
    public int gmLevel;
    /** Whether the group screen is shown inside a party room. */
    public boolean inWelneLor;
    /** The group's push (notification) flag (type 3). */
    public boolean flag;
    /** A switch value such as the "@all" limit (type 10): 0 on, 1 off. */
    public int value;
    /** Ids of deleted messages (type 13). */
    public List<String> messageIds;
    /** The members who joined (type 5). */
    public List<GroupMemberSimpleInfo> members;
    /** Ids of members who left or were removed (type 6, member count shrinks). */
    public List<String> userIdList;
    /** Group-chat limit check (type 8): 1 limited (muted), 2 allowed with a closing notice, 3 allowed (unmuted). */
    public int limitState;
    /** When a limited user may use group chat again (type 8, state 1). */
    public String unbanTime;
    /** The notice text of the limit check (type 8). */
    public String content;
    /** The new chat background (type 18): an official image's URL or an uploaded file's name. */
    public String bgUrl;
    /** Whether the background (type 18) is one of the official images rather than the user's own. */
    public boolean bgSelected;

    public String getBgUrl() {
        return bgUrl;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public boolean isBgSelected() {
        return bgSelected;
    }

    public void setBgSelected(boolean bgSelected) {
        this.bgSelected = bgSelected;
    }

    public int getLimitState() {
        return limitState;
    }

    public void setLimitState(int limitState) {
        this.limitState = limitState;
    }

    public String getUnbanTime() {
        return unbanTime;
    }

    public void setUnbanTime(String unbanTime) {
        this.unbanTime = unbanTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupRemark() {
        return groupRemark;
    }

    public void setGroupRemark(String groupRemark) {
        this.groupRemark = groupRemark;
    }

    public String getGroupAvatarUrl() {
        return groupAvatarUrl;
    }

    public void setGroupAvatarUrl(String groupAvatarUrl) {
        this.groupAvatarUrl = groupAvatarUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getGmLevel() {
        return gmLevel;
    }

    public void setGmLevel(int gmLevel) {
        this.gmLevel = gmLevel;
    }

    public boolean isInWelneLor() {
        return inWelneLor;
    }

    public void setInWelneLor(boolean inWelneLor) {
        this.inWelneLor = inWelneLor;
    }

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public List<String> getMessageIds() {
        return messageIds;
    }

    public void setMessageIds(List<String> messageIds) {
        this.messageIds = messageIds;
    }
}
