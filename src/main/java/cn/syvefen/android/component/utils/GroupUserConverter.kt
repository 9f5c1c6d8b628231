/*
 * Converts group member data between GroupUserModel, ImUserBean, ImGroupUserRelationBean and
 * RoomUser, and merges a member's own group settings into an ImGroupBean. Several conversions
 * repair the user id: a plain id of 0 or below is replaced by decrypting the encrypted id through
 * UserSession, and some rebuild the encrypted id from the plain one. Every method builds a new
 * object, except mergeGroupSetting, which changes and returns a non-null bean it is given.
 */
package cn.syvefen.android.component.utils

import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.chat.bean.ImGroupBean
import cn.syvefen.android.chat.bean.ImGroupUserRelationBean
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.component.group.bean.MyGroupSettingModelList
import cn.syvefen.android.user.api.bean.UserBean
import cn.syvefen.lib.utils.ext.stringToLong
import app.profile.UserSession

/**
 * 群用户模型转换工具类
 */
object GroupUserConverter {

    /**
     * 将GroupUserModel转换为ImGroupUserRelationBean
     */
    @JvmStatic
    fun toImGroupUserRelation(groupUserModel: GroupUserModel): ImGroupUserRelationBean {
        val imUserBean = ImUserBean().apply {
            userId = groupUserModel.userId
            userIdEcpt = groupUserModel.userIdEcpt
            // A missing plain id (0 or below) is recovered from userIdEcpt; a positive id is kept
            // as given. userIdEcpt is copied either way.
            if (userId <= 0) {
                val useCur = UserSession.decryptUserId(userIdEcpt)
                userId = useCur.stringToLong()
            }
            avatarColor = groupUserModel.avatarColor
            avatarName = groupUserModel.avatarName
            commodityUrl = groupUserModel.commodityUrl
            signature = groupUserModel.signature
        }

        return ImGroupUserRelationBean().apply {
            this.imUserBean = imUserBean
            groupNickName = groupUserModel.groupNickName
            groupId = groupUserModel.groupId
            role = groupUserModel.role
            // Taken from the model's raw userId, not the recovered one. When the model held 0 with
            // only an encrypted id, this field stays 0 while imUserBean.userId holds the decrypted
            // value.
            userId = groupUserModel.userId
            createTime = groupUserModel.createTime
            updateTime = groupUserModel.updateTime
        }
    }

    /**
     * 将GroupUserModel转换为ImUserBean
     */
    @JvmStatic
    fun toImUserBean(groupUserModel: GroupUserModel): ImUserBean {
        return ImUserBean().apply {
            userId = groupUserModel.userId
            userIdEcpt = groupUserModel.userIdEcpt
            // Same recovery as the inner user bean in toImGroupUserRelation.
            if (userId <= 0) {
                val useCur = UserSession.decryptUserId(userIdEcpt)
                userId = useCur.stringToLong()
            }
            avatarColor = groupUserModel.avatarColor
            avatarName = groupUserModel.avatarName
            commodityUrl = groupUserModel.commodityUrl
            signature = groupUserModel.signature
        }
    }

    /**
     * 合并ImGroupBean和MyGroupSettingModelList.MyGroupSettingDetail的数据
     */
    @JvmStatic
    fun mergeGroupSetting(
        baseGroupInfo: ImGroupBean?,
        myGroupSetting: MyGroupSettingModelList.MyGroupSettingDetail?
    ): ImGroupBean {
        // With no base group, the settings are dropped and a new default ImGroupBean is returned.
        if (baseGroupInfo == null) {
            return ImGroupBean()
        }

        // A setting field overrides the base only when both the setting object and that field are
        // non-null. For example, a null myGroupSetting keeps role, pushFlag, topFlag, groupRemark
        // and preGroupName, yet nickNameFlag is still set to 2.
        baseGroupInfo.apply {
            role = myGroupSetting?.role ?: role
            pushFlag = myGroupSetting?.pushFlag ?: pushFlag
            topFlag = myGroupSetting?.topFlag ?: topFlag
            nickNameFlag = 2
            groupRemark = myGroupSetting?.groupRemark ?: groupRemark
            preGroupName = myGroupSetting?.preGroupName ?: preGroupName
        }
        return baseGroupInfo
    }


    /**
     * 从RoomUser相关对象转换为GroupUserModel
     */
    fun fromRoomUser(userBeansReal: RoomUser): GroupUserModel {
        val groupUser = GroupUserModel().apply {
            avatarColor = userBeansReal.avatarColor
            avatarName = userBeansReal.avatarName
            // RoomUser carries the id as a String; toLong() throws NumberFormatException when that
            // String is not a whole number.
            userId = userBeansReal.userId.toLong()
            signature = userBeansReal.signature
            // The encrypted id is derived from the converted userId, not taken from the RoomUser.
            userIdEcpt = UserSession.encryptUserIdValue(userId.toString())
        }
        return groupUser
    }

    /**
     * 将GroupUserModel转换为RoomUser对象
     */
    fun toRoomUser(userBeansReal: GroupUserModel): RoomUser {
        val roomUser = RoomUser().apply {
            avatarColor = userBeansReal.avatarColor
            avatarName = userBeansReal.avatarName
            signature = userBeansReal.signature
            userId = userBeansReal.userId.toString()
            // A plain id of 0 or below is replaced by the String that decryptUserId returns for
            // userIdEcpt.
            if (userBeansReal.userId <= 0) {
                userId = UserSession.decryptUserId(userBeansReal.userIdEcpt)
            }
        }
        return roomUser
    }

    /**
     * 将GroupUserModel列表转换为ImGroupUserRelationBean列表
     */
    fun toRelationList(userBeansReal: ArrayList<GroupUserModel>?): ArrayList<ImGroupUserRelationBean> {
        val relationList = ArrayList<ImGroupUserRelationBean>()
        // A null input yields an empty list; each model becomes one relation, in the same order.
        userBeansReal?.forEach { groupUserModel ->
            val relation = ImGroupUserRelationBean().apply {
                // Only avatar, commodity URL and signature are carried over; ids, group fields and
                // the group nickname are not set here.
                imUserBean = ImUserBean().apply {
                    avatarName = groupUserModel.avatarName
                    avatarColor = groupUserModel.avatarColor
                    commodityUrl = groupUserModel.commodityUrl
                    signature = groupUserModel.signature
                }
            }
            relationList.add(relation)
        }
        return relationList
    }

    /**
     * 将ImUserBean转换为GroupUserModel
     */
    fun fromImUserBean(userBean: ImUserBean): GroupUserModel {
        val groupUser = GroupUserModel().apply {
            avatarName = userBean.avatarName
            userId = userBean.userId
            // Same recovery rule: an id of 0 or below is rebuilt by decrypting userIdEcpt.
            if (userId <= 0) {
                userId = UserSession.decryptUserId(userBean.userIdEcpt)
                    .stringToLong()
            }
            // userIdEcpt is copied from the source, or derived from userId when the source has
            // none.
            if (userBean.userIdEcpt.isNullOrEmpty()){
                userIdEcpt = UserSession.encryptUserIdValue(userId.toString())
            } else {
                userIdEcpt = userBean.userIdEcpt.orEmpty()
            }
            avatarColor = userBean.avatarColor
            signature = userBean.signature
        }
        return groupUser
    }

    /**
     * 将UserBean转换为GroupUserModel
     */
    fun fromUserBean(userBean: UserBean): GroupUserModel {
        val groupUser = GroupUserModel().apply {
            avatarName = userBean.avatarName
            // Unlike the other conversions, the id always comes from decrypting userIdEcpt; no
            // plain id is read from UserBean.
            userId = UserSession.decryptUserId(userBean.userIdEcpt)
                .stringToLong()
            userIdEcpt = userBean.userIdEcpt
            avatarColor = userBean.avatarColor
            activeLabel = userBean.activeLabel
            signature = userBean.signature
        }
        return groupUser
    }
}
