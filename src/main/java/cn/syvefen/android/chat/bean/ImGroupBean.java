package cn.syvefen.android.chat.bean;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

import cn.syvefen.android.square.bean.IImGroupBean;
import java.util.List;

/**
 * A group chat as stored locally (table im_group_bean): name, avatar, owner, the current user's role
 * and settings in it, notice, status and extra state (imGroupExtBean, one JSON column).
 */
@Entity(tableName = "im_group_bean")
public class ImGroupBean implements Serializable, IImGroupBean {
    @PrimaryKey
    public long groupId;
    /** The current user's membership in the group (role, nickname ...), when loaded. */
    @Ignore
    public transient ImGroupUserRelationBean meGroupUserRelationBean;
    public long createTime;
    public long updateTime;
    public String groupAvatarUrl;
    public String groupExtInfo;
    public String groupName;
    public String preGroupName;
    public String defaultGroupName;
    public long ownerId;
    public int role;
    public int topFlag;
    public int pushFlag;
    public int nickNameFlag;
    public String groupRemark;
    public String groupNotice;
    public int groupStatus;
    public int groupNoticeRead;
    public int enableCreateChat;
    public int managerInvite;
    public int gmLevel;
    public boolean inGroup;
    public ImGroupExtBean imGroupExtBean;

    /** Shown on the group's profile; not stored. */
    @Ignore
    public String groupIntroduction;
    @Ignore
    public List<String> groupTags;
    @Ignore
    public int groupClassifyId;
    @Ignore
    public String groupClassifyName;
    /** The school (classify level 2) a school group is created for; not stored. */
    @Ignore
    public String schoolId;
    /** The level-1 classify of a classify group being created (-1: under review by default); not stored. */
    @Ignore
    public int classifyLevel1Id;
    @Ignore
    public List<ImGroupUserRelationBean> imUserList;
    /** The right level the group has reached; the group config's member and manager limits depend on it. Not stored. */
    @Ignore
    public int curAcquiredRightLevel;
    /** Member count as the server sends it (a number in a string); not stored. */
    @Ignore
    public String userCnt;
    /** 0 when new members may not see the history before they joined (it is then pulled from IM). */
    @Ignore
    public int historyMessage;
    /** The medals worn in this group, by medal id; not stored. */
    @Ignore
    public java.util.Map<String, MedalInfoBean> medalInfoMap;
    /** 1 when joining needs a manager's review; not stored. */
    @Ignore
    public int needReview;
    /** Whether members other than managers may @ all; not stored. */
    @Ignore
    public boolean atOthers;
    /** 1 when members silent too long are removed automatically; not stored. */
    @Ignore
    public int autoKickOff;
    /** 1 for a classify (official) group, which invites may not join directly; not stored. */
    @Ignore
    public int classifyType;
    /** The group's number as shown to users; not stored. */
    @Ignore
    public String groupCode;
    /** The group's chat background; not stored (the local copy is in GroupChatDbManager). */
    @Ignore
    public String bgUrl;

    public ImGroupBean() {
    }

    @Ignore
    public ImGroupBean(long groupId) {
        this.groupId = groupId;
    }

    /** The classify id to report: the one chosen for the group, 0 when none. */
    public int getRealGroupClassId() {
        return Math.max(groupClassifyId, 0);
    }

    /** Takes the group fields of a group the server returned. */
    public void copyGroupMsg(@NonNull GroupMessageModel model) {
        groupId = model.groupId;
        groupName = model.groupName;
        defaultGroupName = model.defaultGroupName;
        groupAvatarUrl = model.groupAvatarUrl;
        ownerId = model.ownerId;
        createTime = model.createTime;
        updateTime = model.updateTime;
    }

    /** Takes the current user's fields in the group from the user's member entry. */
    public void copy(@NonNull GroupUserModel model) {
        role = model.role;
        topFlag = model.topFlag;
        pushFlag = model.pushFlag;
        updateTime = Math.max(updateTime, model.updateTime);
    }
}
