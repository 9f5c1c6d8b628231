/*
 * Keeps the local im_group_bean table in step with group data and group notices through Room. The
 * annotated queries read rows by id, by push flag or by a list of ids, and overwrite single
 * columns. The hand-written methods read a row with getGroup, change the ImGroupExtBean held in
 * it, and write the whole ext object back through updateGroupStatusAndExt or updateGroupExt. Those
 * read-modify-write methods are synchronized on the DAO instance, so two of them cannot interleave
 * a read and a write through the same instance. saveGroup inserts a row, or if one exists,
 * rewrites only the columns listed in updateGroup.
 */
package app.chat.db3;

import android.text.TextUtils;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import cn.syvefen.android.chat.bean.ImGroupBean;
import cn.syvefen.android.chat.bean.ImGroupExtBean;
import cn.syvefen.android.chatroom.bean.LimitCheckModel;
import cn.syvefen.imlib.msg.group.GroupMsg;

import java.util.List;

/**
 * Dao of Group Bean
 */
@Dao
public abstract class ImGroupDao {

    /**
     * Returns -1 when a row with the same key already exists and the insert is skipped; saveGroup
     * relies on that value to choose the update path.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract long insertGroupIgnore(ImGroupBean groupBean);

    /**
     * REPLACE deletes the clashing row and writes the new one whole, so every column, ext data
     * included, takes the bean's values.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract long insertGroup(ImGroupBean groupBean);


    @Transaction
    @Query("Select * FROM im_group_bean where groupId = :groupId")
    public abstract ImGroupBean getGroup(long groupId);

    @Transaction
    @Query("Select * FROM im_group_bean where pushFlag = :pushFlag")
    public abstract List<ImGroupBean> getGroupsByPushFlag(int pushFlag);

    /**
     * Rows come back sorted by createTime, not in the order of groupIds, and ids with no stored
     * row are simply absent from the result.
     */
    @Transaction
    @Query("Select * FROM im_group_bean where groupId IN(:groupIds) Order by createTime")
    public abstract List<ImGroupBean> getGroupsByIds(List<Long> groupIds);


    @Query("Update im_group_bean set preGroupName=:preGroupName where groupId = :groupId")
    public abstract void updatePreGroupName(long groupId, String preGroupName);

    @Query("Update im_group_bean set groupName=:groupName where groupId = :groupId")
    public abstract void updateGroupName(long groupId, String groupName);

    @Query("Update im_group_bean set groupNotice=:groupNotice where groupId = :groupId")
    public abstract void updateGroupNotice(long groupId, String groupNotice);

    @Query("Update im_group_bean set groupRemark=:groupRemark where groupId = :groupId")
    public abstract void updateGroupRemark(long groupId, String groupRemark);

    @Query("Update im_group_bean set role=:role where groupId = :groupId")
    public abstract void updateRole(long groupId, int role);

    @Query("Update im_group_bean set pushFlag=:pushFlag where groupId = :groupId")
    public abstract void updatePushFlag(long groupId, int pushFlag);

    @Query("Update im_group_bean set groupStatus=:groupStatus where groupId = :groupId")
    public abstract void updateGroupStatus(long groupId, int groupStatus);

    /**
     * Writes the status column and the whole ext object in one statement; the ban handlers below
     * use it so both change together.
     */
    @Query("Update im_group_bean set groupStatus= :groupStatus,imGroupExtBean = :groupExtBean where groupId = :groupId")
    public abstract void updateGroupStatusAndExt(long groupId, int groupStatus, ImGroupExtBean groupExtBean);

    @Query("Update im_group_bean set groupNoticeRead=:groupNoticeRead where groupId = :groupId")
    public abstract void updateGroupNoticeRead(long groupId, int groupNoticeRead);

    @Query("Update im_group_bean set managerInvite=:managerInvite where groupId = :groupId")
    public abstract void updateManagerInvite(long groupId, int managerInvite);

    /**
     * Sets every listed column from the arguments. Columns not named here, such as preGroupName,
     * groupNoticeRead, inGroup and imGroupExtBean, keep their stored values, which lets saveGroup
     * refresh a group without losing them.
     */
    @Query("Update im_group_bean Set createTime = :createTime, groupAvatarUrl=:groupAvatarUrl,groupExtInfo=:groupExtInfo,groupName=:groupName," +
            "defaultGroupName=:defaultGroupName,ownerId=:ownerId,topFlag=:topFlag,pushFlag=:pushFlag,nickNameFlag=:nickNameFlag," +
            "groupRemark=:groupRemark,updateTime=:updateTime,groupStatus=:groupStatus,groupNotice=:groupNotice," +
            "managerInvite=:managerInvite,role=:role  Where groupId = :groupId")
    @Transaction
    public abstract void updateGroup(long groupId,
                                     long createTime,
                                     String groupAvatarUrl,
                                     String groupExtInfo,
                                     String groupName,
                                     String defaultGroupName,
                                     long ownerId,
                                     int topFlag,
                                     int pushFlag,
                                     int nickNameFlag,
                                     String groupRemark,
                                     long updateTime,
                                     int groupStatus,
                                     String groupNotice,
                                     int managerInvite,
                                     int role);

    /**
     * Sets topFlag on every row whose groupId is in the list; an id without a row changes nothing.
     */
    @Query("Update im_group_bean set topFlag=:top where groupId IN(:groupIds)")
    public abstract void updateTopFlags(List<String> groupIds, int top);

    @Query("Update im_group_bean set inGroup = :inGroup where groupId = :groupId")
    public abstract void updateInGroup(long groupId, boolean inGroup);

    @Query("Update im_group_bean set imGroupExtBean = :groupExtBean where groupId = :groupId")
    public abstract void updateGroupExt(long groupId, ImGroupExtBean groupExtBean);


    @Query("Delete from im_group_bean where groupId = :groupId")
    public abstract void deleteGroup(long groupId);

    /**
     * 處理群封禁消息
     */
    @Transaction
    public synchronized void onGroupMuteMessage(GroupMsg msg, long groupId, int text) {
        // Handles a ban (1010) or unban (1011) notice for one group; any other code in text is
        // ignored, and a null message is ignored even for an unban.
        if (msg == null) {
            return;
        }
        final int NOTIFY_SEAL_WARN = 1010;//封禁
        final int NOTIFY_SEAL_OPEN = 1011;//解除封禁
        if (text == NOTIFY_SEAL_WARN) {
            // A ban notice with empty text changes nothing, so such a notice never blanks the
            // stored ban text.
            if (!TextUtils.isEmpty(msg.text)) {
                ImGroupBean groupBean = this.getGroup(groupId);
                if (groupBean == null) return;
                // The ext column may be null for a row; a fresh ext is made so the ban fields have
                // a place to go, and it is saved whole below.
                if (groupBean.imGroupExtBean == null) {
                    groupBean.imGroupExtBean = new ImGroupExtBean();
                }
                groupBean.groupStatus = 1;
                // unbanTime is replaced only when the message carries a time entry; otherwise the
                // value from an earlier ban stays.
                if (msg.dataMap != null && msg.dataMap.containsKey("time")) {
                    groupBean.imGroupExtBean.unbanTime = msg.dataMap.get("time");
                }
                groupBean.imGroupExtBean.unbanContent = msg.text;
                groupBean.imGroupExtBean.onCloseContent = "";
                // Copies the column into ext; the 1011 branch below reads this copy to decide
                // which status to write.
                groupBean.imGroupExtBean.grouppStatus = groupBean.groupStatus;
                this.updateGroupStatusAndExt(groupId, groupBean.groupStatus, groupBean.imGroupExtBean);
            }

        } else if (text == NOTIFY_SEAL_OPEN) {
            ImGroupBean groupBean = this.getGroup(groupId);
            if (groupBean == null) return;

            // Example: after a ban, ext.grouppStatus is 1, so old > 0 and the column is written as
            // 0. If ext exists with grouppStatus 0, the column is written as 3. In both cases ext
            // is saved with status 0 and empty ban text.
            if (groupBean.imGroupExtBean != null) {
                int old = groupBean.imGroupExtBean.grouppStatus;
                groupBean.imGroupExtBean.unbanTime = "";
                groupBean.imGroupExtBean.unbanContent = "";
                groupBean.imGroupExtBean.grouppStatus = 0;
                groupBean.groupStatus = 0;
                this.updateGroupStatusAndExt(groupId, old > 0 ? 0 : 3, groupBean.imGroupExtBean);
            } else {
                // Without ext, the prior state comes from the column itself: a stored 1 gives 0,
                // and a stored 0 gives 3.
                int old = groupBean.groupStatus;
                groupBean.groupStatus = 0;
                this.updateGroupStatus(groupId, old > 0 ? 0 : 3);
            }
        }
    }

    /**
     * 标记为群解散
     *
     * @param groupId groupId
     */
    public synchronized void markGroupDisbanded(long groupId) {
        // Has no effect for a group that is not stored. Otherwise only ext.disbandType changes,
        // and the other ext fields are written back as they were read.
        ImGroupBean groupBean = this.getGroup(groupId);
        if (groupBean == null) return;
        if (groupBean.imGroupExtBean == null) {
            groupBean.imGroupExtBean = new ImGroupExtBean();
        }
        groupBean.imGroupExtBean.disbandType = 1;
        this.updateGroupExt(groupId, groupBean.imGroupExtBean);
    }

    /**
     * 强制更新ext.groupNotice
     *
     * @param notice  text
     * @param groupId groupId
     */
    public synchronized void updateGroupNoticeInExt(long groupId, String notice) {
        // Changes the notice kept inside ext, not the groupNotice column that updateGroupNotice
        // sets.
        ImGroupBean groupBean = this.getGroup(groupId);
        if (groupBean == null) return;
        if (groupBean.imGroupExtBean == null) {
            groupBean.imGroupExtBean = new ImGroupExtBean();
        }
        groupBean.imGroupExtBean.groupNotice = notice;
        this.updateGroupExt(groupId, groupBean.imGroupExtBean);
    }

    /**
     * 更新ext.managerInvite
     *
     * @param state   status
     * @param groupId groupId
     */
    public synchronized void updateManagerInviteInExt(long groupId, int state) {
        // Sets ext.managerInvite only; the managerInvite column written by updateManagerInvite is
        // left as is.
        ImGroupBean groupBean = this.getGroup(groupId);
        if (groupBean == null) return;
        if (groupBean.imGroupExtBean == null) {
            groupBean.imGroupExtBean = new ImGroupExtBean();
        }
        groupBean.imGroupExtBean.managerInvite = state;
        this.updateGroupExt(groupId, groupBean.imGroupExtBean);
    }

    /**
     * 更新ext.preGroupNikeName
     *
     * @param groupId           groupId
     * @param preGroupNikeName name
     */
    public synchronized void updatePreGroupNickName(long groupId, String preGroupNikeName) {
        // Stored in ext only; the separate preGroupName column is set through updatePreGroupName.
        ImGroupBean groupBean = this.getGroup(groupId);
        if (groupBean == null) return;
        if (groupBean.imGroupExtBean == null) {
            groupBean.imGroupExtBean = new ImGroupExtBean();
        }
        groupBean.imGroupExtBean.preGroupNikeName = preGroupNikeName;
        this.updateGroupExt(groupId, groupBean.imGroupExtBean);
    }

    /**
     * 检测群封禁结果
     *
     * @param model   model
     * @param groupId groupId
     */
    @Transaction
    public synchronized void applyLimitResult(LimitCheckModel model, long groupId) {
        // A null model changes nothing. The group is read once up front, and each branch below
        // does nothing when it is missing.
        if (model == null) {
            return;
        }
        ImGroupBean groupBean = this.getGroup(groupId);
        // A failed check makes the same ban write as a 1010 notice, but the time and text come
        // from the model, and unbanTime is always overwritten with the model's value.
        if (!model.getCheckPass()) {//封禁
            if (groupBean != null) {
                if (groupBean.imGroupExtBean == null) {
                    groupBean.imGroupExtBean = new ImGroupExtBean();
                }
                // As in onGroupMuteMessage, ext.grouppStatus mirrors the column so a later 1011
                // notice reads the prior state from ext.
                groupBean.groupStatus = 1;
                groupBean.imGroupExtBean.unbanTime = model.getUnbanTime();
                groupBean.imGroupExtBean.unbanContent = model.getContent();
                groupBean.imGroupExtBean.onCloseContent = "";
                groupBean.imGroupExtBean.grouppStatus = groupBean.groupStatus;
                this.updateGroupStatusAndExt(groupId, groupBean.groupStatus, groupBean.imGroupExtBean);
            }
        } else if (model.getOnClose() && !TextUtils.isEmpty(model.getOnCloseContent())) {
            if (groupBean != null) {
                if (groupBean.imGroupExtBean == null) {
                    groupBean.imGroupExtBean = new ImGroupExtBean();
                }
                groupBean.imGroupExtBean.unbanContent = "";
                groupBean.imGroupExtBean.unbanTime = "";
                groupBean.imGroupExtBean.onCloseContent = model.getOnCloseContent();
                this.updateGroupExt(groupId, groupBean.imGroupExtBean);
            }
        } else if (groupBean != null) {//解封
            if (groupBean.imGroupExtBean != null && (!TextUtils.isEmpty(groupBean.imGroupExtBean.onCloseContent) ||
                    !TextUtils.isEmpty(groupBean.imGroupExtBean.unbanContent))) {
                groupBean.imGroupExtBean.unbanContent = "";
                groupBean.imGroupExtBean.unbanTime = "";
                groupBean.imGroupExtBean.onCloseContent = "";
                this.updateGroupExt(groupId, groupBean.imGroupExtBean);
            }
        }
    }

    /**
     * 保存群，新增or更新,所有操作都在同一事务中
     */
    @Transaction
    public synchronized void saveGroup(ImGroupBean groupBean) {
        // A null bean is ignored.
        if (groupBean == null) return;
        try {
            // Tries a plain insert first. A result of -1 means a row with this groupId exists, and
            // the stored row is then rewritten through updateGroup, so columns outside its list
            // survive where a REPLACE insert would overwrite them.
            long rst = insertGroupIgnore(groupBean);
            if (rst == -1) {//已存在，更新
                updateGroup(groupBean.groupId,
                        groupBean.createTime,
                        groupBean.groupAvatarUrl,
                        groupBean.groupExtInfo,
                        groupBean.groupName,
                        groupBean.defaultGroupName,
                        groupBean.ownerId,
                        groupBean.topFlag,
                        groupBean.pushFlag,
                        groupBean.nickNameFlag,
                        groupBean.groupRemark,
                        groupBean.updateTime,
                        groupBean.groupStatus,
                        groupBean.groupNotice,
                        groupBean.managerInvite,
                        groupBean.role);
            }
        } catch (Exception e) {
            // Errors are only printed and the caller gets no signal; because the exception stops
            // here, the surrounding transaction still commits whatever ran before it.
            e.printStackTrace();
        }
    }
}
