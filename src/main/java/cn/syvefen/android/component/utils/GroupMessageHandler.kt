/*
 * Routes incoming group IM messages by their numeric group message type. Each message first has
 * any type-21 member payload cached. Types of 1000 and above then take two passes. The first
 * updates the local group database, posts UpdateGroupInfoEvent objects through EventBusHelper, and
 * shows toasts or pushes. The second forwards the same message to the GroupChatDriver and
 * MessagePoolManager, but only when that group is the one the driver currently holds. Both passes
 * share the message's mutable dataMap, and the first pass writes a "groupStatus" entry that the
 * second pass reads.
 */
package cn.syvefen.android.component.utils

import executor.BackgroundExecutor
import android.text.TextUtils
import app.context.AppHolder
import cn.syvefen.android.chat.bean.GroupMemberSimpleInfo
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.chat.bean.ImGroupBean
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.client.component.middle.platform.service.MsgService
import cn.syvefen.android.client.component.middle.platform.utils.NumberFormatUtils
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.component.cg.bean.MyInfoInGroup
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.MessagePoolManager
import cn.syvefen.android.component.cg.groupChat.utils.GroupBizUtil
import cn.syvefen.android.component.cg.message.BizMessage
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.UpdateGroupInfoEvent
import cn.syvefen.android.component.db.GroupChatDbManager
import cn.syvefen.android.component.group.bean.Version
import cn.syvefen.android.component.group.helper.GroupUtil
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.imlib.IMManager
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.group.GroupMsg
import cn.syvefen.lib.basic.app.MartianApp
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import com.tencent.mmkv.MMKV
import app.groupchat.util.getGroupInfo
import app.chat.message2.StatusHolder
import formatter.GroupMessageFormatter
import app.chat.push.PushNotifier
import kotlin.jvm.JvmStatic
import app.profile.UserSession
import app.util2.ToastUtils
import app.eventbus.EventBusHelper
import app.chat.db3.ChatDatabaseHolder
import app.chat.db3.ImGroupDao
import app.im3.CollectionUtils
import app.im3.JsonUtils

/**
 * A stateless singleton: every method works only on the message passed in and on global singletons
 * such as GroupChatDriver, UserSession and ChatDatabaseHolder. Some database writes are handed to
 * BackgroundExecutor.execute, so they can finish after handleGroupMessage returns.
 */
object GroupMessageHandler {
    /**
     * 处理群消息
     */
    @JvmStatic
    fun handleGroupMessage(msg: ImMessage?) {
        // 缓存群成员昵称和头像
        handleUserModels(msg)
        // 群通知类消息（type >= 1000）
        if (msg != null && msg.groupMsg != null && msg.groupMsg.type >= 1000) {
            // 处理不同消息类型
            handleMessageType(msg)
            // This call must stay after handleMessageType. For types 1010 and 1011,
            // handleMessageType writes "groupStatus" into dataMap, and the driver pass dispatches
            // that value with UPDATE_GROUP_STATUS. An early return inside handleMessageType, as
            // for 1012 or 1030, does not skip this call.
            handleGroupDriverMessage(msg)
        }
    }

    /**
     * 处理用户对象数据，缓存群成员昵称和头像
     */
    private fun handleUserModels(msg: ImMessage?) {
        // Runs for every message before the type check in handleGroupMessage, but acts only on
        // type 21. The "toUidModel" entry is read as a JSON array of GroupUserModel. A missing
        // entry or a null parse result caches nothing.
        if (msg?.groupMsg != null && msg.groupMsg.type == 21) {
            val groupMsg = msg.groupMsg
            val userInfo = groupMsg.dataMap?.get("toUidModel")
            val userModels = if (userInfo != null) {
                GsonTool.jsonToArrayEntity(
                    userInfo,
                    GroupUserModel::class.java
                )
            } else {
                null
            }
            // 缓存
            if (userModels != null) {
                for (user in userModels) {
                    // Null elements in the parsed array are skipped, so one bad entry does not
                    // stop the others from being cached.
                    if (user != null) {
                        GroupBizUtil.updateUserAvatarCache(user)
                    }
                }
            }
        }
    }

    // 活跃团通知: 发送者为当前用户且 activeGroup 为 "1" 时更新群状态
    private fun handleActiveGroup(msg: ImMessage) {
        val groupMsg = msg.groupMsg
        val map = groupMsg.dataMap
        val activeGroup = map["activeGroup"]
        val senderId = GroupUtil.getSenderId(msg)
        // A message whose sender id is null or empty is ignored before any comparison is made.
        if (senderId == null || senderId.isEmpty()) {
            return
        }
        // Only the exact string "1" counts. Values such as "true" or "01" leave the group status
        // unchanged. The status code 3 is written to the database and also posted in a
        // StatusHolder.
        if (senderId == UserSession.getCurrentUserId() && activeGroup != null && !activeGroup.isEmpty() && activeGroup == "1") {
            // 群状态变更为活团
            GroupChatDbManager.updateGroupStatus(msg.groupMsg.groupId, 3)
            EventBusHelper.post(StatusHolder(3))
        }
    }

    /**
     * 消息是否需要交给消息池处理
     */
    private fun isNotifiable(msg: ImMessage): Boolean {
        // Returns false for the six listed notification types and for type 21, and true for every
        // other type. handleGroupDriverMessage uses this to decide whether MessagePoolManager also
        // receives the message.
        return if (msg.groupMsg.type == 1012) { // 群解散
            false
        } else if (msg.groupMsg.type == 1010) {  // 群禁言
            false
        } else if (msg.groupMsg.type == 1002) {  // 设置群昵称
            false
        } else if (msg.groupMsg.type == 1030) {  // 群关联版本更新
            false
        } else if (msg.groupMsg.type == 1008) {  // 撤回群消息
            false
        } else if (msg.groupMsg.type == 1011) { // 取消禁言
            false
        } else msg.groupMsg.type != 21
        // 群用户对象变更
    }

    /**
     * 通知添加群成员
     */
    private fun notifyAddGroupUsers(groupId: String, members: ArrayList<GroupMemberSimpleInfo>?) {
        // A null or empty member list ends the call, so no UpdateGroupInfoEvent is built.
        if (CollectionUtils.isEmpty(members)) {
            return
        }
        val groupInfo = UpdateGroupInfoEvent()
        groupInfo.groupId = groupId
        groupInfo.type = 5
        groupInfo.members = members
        // 仅通知当前打开的群聊
        if (groupId == GroupChatDriver.getInstance()?.groupId) {
            // The type-5 event carrying the members is dispatched only when the open driver's
            // groupId equals this groupId. If no driver exists, getInstance() returns null and
            // nothing is sent.
            GroupChatDriver.getInstance()?.dispatchMessage(
                BizMessage.UPDATE_ADD_GROUP_USER_SIZE,
                groupInfo
            )
        }
    }

    /**
     * 根据 userList 中的用户更新群成员数
     */
    private fun addGroupUsers(groupMessage: ImMessage) {
        // Handles type 1027. It parses the "userList" JSON into ImUserBean objects, collects their
        // userIds as strings, and passes them with the group id to
        // GroupBizUtil.reduceGroupUserSize.
        val map = groupMessage.groupMsg.dataMap
        val userList = map["userList"]
        if (userList == null || userList.isEmpty()) {
            return
        }
        val userIds: MutableList<String> = ArrayList()
        val users = JsonUtils.fromJsonList(
            userList,
            ImUserBean::class.java
        )
        if (users != null) {
            for (user in users) {
                // userId is converted with toString(). For example, a numeric 42 becomes "42",
                // which is the string form reduceGroupUserSize receives.
                userIds.add(user.userId.toString())
            }
        }
        // A null parse result or an empty array leaves userIds empty, so no size update is made.
        if (!CollectionUtils.isEmpty(userIds)) {
            val groupId = groupMessage.groupMsg.groupId
            GroupBizUtil.reduceGroupUserSize(groupId, userIds)
        }
    }

    /**
     * Used by type 1003. It passes the toUids list to reduceGroupUserSize, then records whether
     * the current user is still in the group.
     */
    private fun updateGroupMembership(groupMessage: ImMessage) {
        val toUids = groupMessage.groupMsg.toUids
        if (!CollectionUtils.isEmpty(toUids)) {
            GroupBizUtil.reduceGroupUserSize(groupMessage.groupMsg.groupId, toUids)
        }
        var currentUser: String? = null
        for (toUid in toUids) {
            // Membership is matched against getCurrentUserIdEcpt(). inGroup becomes false if
            // that id appears in toUids, otherwise true.
            if (toUid == UserSession.getCurrentUserIdEcpt()) {
                currentUser = toUid
                break
            }
        }
        // The flag passed is true when no match was found. For example, toUids ["a","b"] with the
        // current encrypted id "c" stores inGroup = true. If "b" were the current id, it would
        // store false.
        GroupChatDbManager.updateInGroup(groupMessage.groupMsg.groupId, currentUser == null)
    }

    /**
     * 处理不同消息类型
     */
    private fun handleMessageType(groupMessage: ImMessage) {
        // Only the listed types do work here. Any other type of 1000 or above falls through and
        // reaches only the driver pass.
        when (groupMessage.groupMsg.type) {
            // 1001 is a group rename and needs a "groupName" key. Without it, nothing in this
            // branch runs.
            1001 -> if (groupMessage.groupMsg.dataMap != null && groupMessage.groupMsg.dataMap.containsKey(
                    "groupName"
                )
            ) {
                val groupName = groupMessage.groupMsg.dataMap["groupName"]
                // The display name uses the sender's "groupNickName" from userInfoMap and falls
                // back to "signature". It can still be null if neither entry is present.
                var userName = groupMessage.groupMsg.userInfoMap["groupNickName"]
                if (userName == null) {
                    userName = groupMessage.groupMsg.userInfoMap["signature"]
                }
                val groupInfo = UpdateGroupInfoEvent()
                groupInfo.groupId = groupMessage.groupMsg.groupId
                groupInfo.type = 1
                // 群聊名称
                groupInfo.groupName = groupName
                groupInfo.content = String.format(
                    AppHolder.getContext().resources
                        .getString(R.string.c_ct_update_group_name_place2), userName, groupName
                )
                EventBusHelper.post(groupInfo)
                // The current user's pre-name for the group is cleared to "" before the new name
                // is saved, so the new groupName is what gets stored.
                GroupChatDbManager.saveGroupPreName(
                    groupMessage.groupMsg.groupId,
                    UserSession.getCurrentUserId(),
                    ""
                )

                // 更新数据库群聊名称
                GroupChatDbManager.saveGroupName(groupMessage.groupMsg.groupId, groupName)
            }

            // 1002 sets a group nickname. The value is stored under the sender's user id from
            // GroupUtil.getSenderUserId, not under the current user.
            1002 -> if (groupMessage.groupMsg.dataMap != null && groupMessage.groupMsg.dataMap.containsKey(
                    "groupNickName"
                )
            ) {
                // {"groupNickName":"x"}
                val nikeName = groupMessage.groupMsg.dataMap["groupNickName"]

                // 更新群聊昵称
                GroupChatDbManager.saveGroupNickName(
                    groupMessage.groupMsg.groupId, GroupUtil.getSenderUserId(groupMessage),
                    nikeName
                )
            }

            1003 -> {
                // 1003 is a removal. If the current user id is in toUids, the stored role is set
                // to 0 before the membership flag is recomputed.
                if (!CollectionUtils.isEmpty(groupMessage.groupMsg.toUids)
                    && groupMessage.groupMsg.toUids.contains(
                        UserSession.getCurrentUserId()
                    )
                ) {
                    GroupChatDbManager.updateGroupRole(groupMessage.groupMsg.groupId, 0)
                }
                // updateGroupMembership compares against getCurrentUserIdEcpt(), while the role
                // check above compares against getCurrentUserId(), so the two ids are matched
                // separately.
                updateGroupMembership(groupMessage)
            }

            1004 -> {
                val dataMap = groupMessage.groupMsg.dataMap
                // The active-group check runs for every 1004 message, even when no "userList" is
                // present.
                handleActiveGroup(groupMessage)
                if (dataMap != null && dataMap.containsKey("userList")) {
                    // 有用户加群
                    val members = GsonTool.jsonToArrayEntity(
                        dataMap["userList"],
                        GroupMemberSimpleInfo::class.java
                    ) as ArrayList<GroupMemberSimpleInfo>?
                    BackgroundExecutor.runOnMain { updateGroupMembers(groupMessage, members) }
                    // The member count update is deferred through runOnMain. The loop below then
                    // checks whether the current user is among the new members.
                    val userId = UserSession.getCurrentUserId()
                    for (member in members!!) {
                        if (userId == member.userId) {
                            // When the current user has joined, the role is set to 3 and the
                            // membership flag is set to true. The flag is keyed by the member's
                            // own groupId, not the message's groupId.
                            GroupChatDbManager.updateGroupRole(groupMessage.groupMsg.groupId, 3)
                            GroupChatDbManager.updateInGroup(member.groupId.toString(), true)
                            val data = GroupChatDriver.getInstance()
                            var groupInfo: ImGroupBean? = null
                            if (data != null) {
                                groupInfo = data.getGroupInfo()
                            }
                            // This also updates the in-memory ImGroupBean held by the driver, so
                            // the open chat sees inGroup = true without reloading it.
                            // SHOW_MORE_ICON is dispatched afterwards.
                            groupInfo?.inGroup = true
                            GroupChatDriver.getInstance()?.dispatchMessage(BizMessage.SHOW_MORE_ICON)
                        }
                    }
                }
            }

            1010 -> {
                val msg = groupMessage.groupMsg
                if (msg != null) {
                    // 1010 is a mute. The message text, if any, is shown as a toast. The mute
                    // record is then written on a background thread with code 1010.
                    if (!TextUtils.isEmpty(msg.text)) {
                        ToastUtils.showFormattedText(msg.text)
                    }
                    BackgroundExecutor.execute { postGroupMessage(msg) }
                    val groupInfo = UpdateGroupInfoEvent()
                    groupInfo.groupId = msg.groupId
                    groupInfo.content = msg.text
                    if (msg.dataMap != null && msg.dataMap.containsKey("time")) {
                        // unbanTime is set only when "time" exists. Otherwise the event keeps its
                        // default value for that field.
                        groupInfo.unbanTime = msg.dataMap["time"]
                    }
                    groupInfo.type = 8
                    // 禁言
                    groupInfo.limitState = 1
                    EventBusHelper.post(groupInfo)
                    // Writes "1" into the shared dataMap. For an open group,
                    // handleGroupDriverMessage later sends this value with UPDATE_GROUP_STATUS.
                    groupMessage.groupMsg.dataMap["groupStatus"] = "1" // 模拟对象状态参数
                }
            }

            1011 -> {
                val map = groupMessage.groupMsg.dataMap
                val commonMsg = groupMessage.groupMsg
                if (commonMsg != null) {
                    // 解禁
                    val groupDao =
                        ChatDatabaseHolder.getInstance().getDatabase().groupDao()
                    // 1011 lifts a mute. The DAO is fetched on the calling thread, and only the
                    // write runs in the background.
                    BackgroundExecutor.execute { postUpdateGroupMessage(groupDao, commonMsg) }
                    val groupInfo = UpdateGroupInfoEvent()
                    groupInfo.groupId = commonMsg.groupId
                    groupInfo.type = 8
                    groupInfo.limitState = 3
                    EventBusHelper.post(groupInfo)
                    // Writes "3" for the driver pass, matching limitState 3 in the event posted
                    // just above.
                    groupMessage.groupMsg.dataMap["groupStatus"] = "3" // 模拟对象状态参数
                }
                // The unmute toast comes from dataMap["content"], not from the message text as in
                // 1010.
                if (map != null && map.containsKey("content") && !TextUtils.isEmpty(
                        map["content"]
                    )
                ) {
                    val toast = map["content"]
                    ToastUtils.showFormattedText(toast)
                }
            }

            // 1012 is a disband. With disbandType "1", the group is only marked disbanded in the
            // background and the branch returns. No toast is shown and leaveGroup is not called.
            1012 -> {
                // 停用:
                if (groupMessage.groupMsg.dataMap.containsKey("disbandType")
                    && "1" == groupMessage.groupMsg.dataMap["disbandType"]
                ) {
                    val groupDao =
                        ChatDatabaseHolder.getInstance().getDatabase().groupDao()
                    BackgroundExecutor.execute { dismissGroup(groupDao, groupMessage) }
                    return
                }
                if (!TextUtils.isEmpty(groupMessage.groupMsg.text)) {
                    ToastUtils.showFormattedText(groupMessage.groupMsg.text)
                }
                val msg = groupMessage.groupMsg
                if (msg != null) {
                    val groupId = groupMessage.groupMsg.groupId
                    // Any other disbandType falls through to here, where groupId must parse as a
                    // Long for leaveGroup.
                    GroupBizUtil.leaveGroup(groupId.toLong())
                }
            }

            1013 -> {
                val map = groupMessage.groupMsg.dataMap
                // The "promptContent" key decides whether anything happens. Its value is not read
                // here.
                if (map != null && map.containsKey("promptContent")) {
                    val groupDao =
                        ChatDatabaseHolder.getInstance().getDatabase().groupDao()
                    // 清空群备注名
                    GroupChatDbManager.saveGroupPreName(
                        groupMessage.groupMsg.groupId,
                        UserSession.getCurrentUserId(),
                        ""
                    )
                    // postGroupNameUpdate reads the stored group name in the background and then
                    // posts a type-1 event.
                    BackgroundExecutor.execute { postGroupNameUpdate(groupMessage, groupDao) }
                }
            }

            // 1014 sets the stored role to 1 for this group.
            1014 -> GroupChatDbManager.updateGroupRole(groupMessage.groupMsg.groupId, 1)
            1015 -> {
                // 群公告
                if (groupMessage.groupMsg != null) {
                    // 删除群公告
                    GroupChatDbManager.saveGroupNotice(
                        groupMessage.groupMsg.groupId,
                        "",
                        ""
                    )
                }
            }

            1017 -> {
                if (groupMessage.groupMsg != null) {
                    // 收到管理员设置通知
                    val allUserList = groupMessage.groupMsg.dataMap["allUserList"]
                    val operateType = groupMessage.groupMsg.dataMap["operateType"]
                    // Only a non-empty "allUserList" is examined. The role changes below happen
                    // only if the current user's id appears in that list.
                    if (!TextUtils.isEmpty(allUserList)) {
                        var verify = false
                        val imUserBeans: MutableIterable<ImUserBean> =
                            JsonUtils.fromJsonList(allUserList, ImUserBean::class.java)
                        // is current user
                        for (user in imUserBeans) {
                            if (user.userId.toString() == UserSession.getCurrentUserId()) {
                                verify = true
                            }
                        }
                        if (verify) {
                            // operateType "0" gives role 3 and any other value, including null,
                            // gives 2. For example, "1" gives 2. The relation table is updated in
                            // the background, while the group role is written right away.
                            BackgroundExecutor.execute {
                                val role: Int
                                // 取消权限
                                // 设置权限
                                role = if (operateType == "0") {
                                    3
                                } else {
                                    2
                                }
                                updateGroupUserStatus(role, groupMessage)
                            }

                            val index = if (operateType == "0") {
                                3 // 取消群成员权限
                            } else {
                                2 // 设置群成员权限
                            }
                            GroupChatDbManager.updateGroupRole(
                                groupMessage.groupMsg.groupId,
                                index
                            )
                        }
                    }
                }
            }

            1018 -> {
                if (groupMessage.groupMsg != null) {
                    val groupMsg = groupMessage.groupMsg
                    if (groupMsg.dataMap != null && groupMsg.dataMap.containsKey("operateType")) {
                        val groupDao =
                            ChatDatabaseHolder.getInstance().getDatabase().groupDao()
                        // The DAO is taken on the calling thread and passed in. updateOperateType
                        // runs later on a background thread.
                        BackgroundExecutor.execute { updateOperateType(groupDao, groupMsg, groupMsg.dataMap) }
                    }
                }
            }

            // 1019 clears the stored group user nickname. The driver pass clears the in-memory
            // copy.
            1019 -> {
                // 移除当前群成员昵称
                GroupChatDbManager.saveGroupUserNickName(groupMessage.groupMsg.groupId, "")
            }

            // The key is the groupId, the encrypted user id and "show_red_point" joined with no
            // separator. For example, group "12" and id "ab" give "12abshow_red_point".
            1020 -> MMKV.defaultMMKV().putBoolean(
                groupMessage.groupMsg.groupId + UserSession.getCurrentUserIdEcpt() + "show_red_point",
                true
            )

            1027 -> addGroupUsers(groupMessage)
            1030 -> {
                // The member update is sent to the driver before dataMap is checked, so an open
                // chat receives it even when dataMap is null or empty.
                GroupChatDriver.getInstance()?.takeIf { it.groupId == groupMessage.groupMsg.groupId }
                    ?.dispatchMessage(BizMessage.MEMBER_UPDATE, groupMessage)

                if (groupMessage.groupMsg.dataMap.isNullOrEmpty()) return
                val version =
                    JsonUtils.fromJson2(groupMessage.groupMsg.dataMap["version"],
                        Version::class.java)
                val versionType = groupMessage.groupMsg.dataMap["versionType"]
                // Only versionType "2" changes the database. "1", any other value and null do
                // nothing.
                when (versionType) {
                    "1" -> {
                    }

                    "2" -> {
                        // 有变化
                        if (version == null) return
                        val userList: MutableList<GroupUserModel>? = version.users
                        if (userList.isNullOrEmpty()) return
                        // The version code picks the action. 100 saves the whole users list, 200
                        // deletes only the first user, and 300 updates only the first user. Any
                        // other code does nothing.
                        when (version.code) {
                            100 -> {
                                GroupChatDbManager.saveGroupUsers(
                                    version.groupId.toString(),
                                    version.users
                                )
                            }

                            200 -> {
                                val userId = (version.users[0] as GroupUserModel).userId
                                GroupChatDbManager.deleteUserFromDb(
                                    version.groupId.toString(),
                                    userId.toString()
                                )
                            }

                            300 -> {
                                GroupChatDbManager.updateGroupUserInfo(
                                    version.groupId.toString(),
                                    version.users[0] as GroupUserModel
                                )
                            }
                        }
                    }
                }
            }

            1008 -> {
                // 1008 is a recall. While the app is in the background, a push is sent only if
                // MsgService is available and isGroupPushFlag returns false for this group.
                if (AppListenerHelper.inBackground) {
                    val service =
                        SoulRouter.getInstance().getService<MsgService>(
                            MsgService::class.java
                        )
                    // 判断是否屏蔽，屏蔽了不处理
                    if (service != null && !service.isGroupPushFlag(
                            groupMessage.groupMsg
                                .groupId
                        )
                    ) {
                        PushNotifier.getInstance(MartianApp.getInstance())
                            .onNewMessage(groupMessage, 0)
                    }
                }
                // The conversation is looked up with the message's "to" value and the type value
                // 1. If there is no conversation, the rest of the recall handling is skipped.
                val conversation =
                    IMManager.getInstance()
                        .chatManager.loadOrGetConversation(
                            groupMessage.to.toString(),
                            1
                        )
                // 更新会话里消息状态，显示已撤回消息
                if (conversation == null) {
                    return
                }
                // The formatted text is computed before the branches and is used only if the
                // recalled message is the conversation's last message.
                val pushText = GroupMessageFormatter.format(groupMessage)
                val hideText = groupMessage.groupMsg.dataMap["hideText"]
                var msgId = ""
                if (groupMessage.groupMsg != null && groupMessage.groupMsg.dataMap != null) {
                    msgId = groupMessage.groupMsg.dataMap["msgId"]
                        ?: ""
                }
                // With hideText "true", the message is removed using msgId. msgId is "" when
                // dataMap has no "msgId" entry.
                if (hideText == "true") // 隐藏时直接删除消息
                {
                    conversation.removeMessage(msgId)
                } else {
                    if (!TextUtils.isEmpty(msgId)) {
                        val message =
                            conversation.getMessage(groupMessage.groupMsg.dataMap["msgId"])
                        if (message != null) {
                            // The stored message takes on the recall notice's type and text, and
                            // recallType defaults to "-1" when absent. It is then saved with
                            // updateMessage.
                            message.groupMsg.type = groupMessage.groupMsg.type
                            message.groupMsg.text = groupMessage.groupMsg.text
                            val recallType = groupMessage.groupMsg.dataMap["recallType"]
                                ?: "-1"
                            val map = message.groupMsg.dataMap
                            map["recallType"] = recallType
                            conversation.updateMessage(message)
                            // 是否显示最后一条撤回
                            if (conversation.lastMessage
                                    .msgId
                                == groupMessage.groupMsg.dataMap["msgId"]
                            ) {
                                conversation.updateLastMsgText(pushText)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fetches the group DAO itself and records the mute with code 1010. parseLongSafe converts the
     * string groupId.
     */
    private fun postGroupMessage(msg: GroupMsg) {
        val groupDao = ChatDatabaseHolder.getInstance().getDatabase().groupDao()
        groupDao.onGroupMuteMessage(
            msg, NumberFormatUtils.parseLongSafe(
                msg.groupId
            ), 1010
        )
    }

    /**
     * Same call as postGroupMessage, but with code 1011 and a DAO supplied by the caller.
     */
    private fun postUpdateGroupMessage(groupDao: ImGroupDao, msg: GroupMsg) {
        groupDao.onGroupMuteMessage(
            msg, NumberFormatUtils.parseLongSafe(
                msg.groupId
            ), 1011
        )
    }

    /**
     * Writes the same integer operateType to the group table and to the extension table. The value
     * must parse with toInt(), and groupId must parse with toLong().
     */
    private fun updateOperateType(
        groupDao: ImGroupDao,
        msg: GroupMsg,
        map: Map<String?, String?>
    ) {
        // 更新到群数据库和扩展数据库
        groupDao.updateManagerInvite(msg.groupId.toLong(), map["operateType"]!!.toInt())
        groupDao.updateManagerInviteInExt(msg.groupId.toLong(), map["operateType"]!!.toInt())
    }

    private fun postGroupNameUpdate(groupMessage: ImMessage, groupDao: ImGroupDao) {
        val groupInfo = UpdateGroupInfoEvent()
        groupInfo.groupId = groupMessage.groupMsg.groupId
        groupInfo.type = 1
        // A group missing from the DAO produces an event with an empty groupName, not a null one.
        val group = groupDao.getGroup(groupMessage.groupMsg.groupId.toLong())
        if (group != null) {
            groupInfo.groupName = group.groupName
        } else {
            groupInfo.groupName = ""
        }
        // The event is posted through runOnMain rather than from the background thread that built
        // it.
        BackgroundExecutor.runOnMain { postUpdateGroupInfo(groupInfo) }
    }

    private fun postUpdateGroupInfo(updateGroupInfoEvent: UpdateGroupInfoEvent) {
        EventBusHelper.post(updateGroupInfoEvent)
    }

    /**
     * Called through runOnMain from the 1004 branch. It only forwards to notifyAddGroupUsers,
     * which updates the open chat's member count.
     */
    private fun updateGroupMembers(
        groupMessage: ImMessage,
        members: ArrayList<GroupMemberSimpleInfo>?
    ) {
        // 更新总人数
        notifyAddGroupUsers(groupMessage.groupMsg.groupId, members)
    }

    /**
     * Writes the role for the current user in this group. Both the user id and the group id must
     * parse as Long.
     */
    private fun updateGroupUserStatus(type: Int, groupMessage: ImMessage) {
        val relationDao = ChatDatabaseHolder.getInstance().getDatabase().relationDao()
        // 更新当前用户在群中的角色
        relationDao.updateRelationRole(
            type,
            UserSession.getCurrentUserId().toLong(),
            groupMessage.groupMsg.groupId.toLong()
        )
    }

    /**
     * Only sets the disbanded mark through the DAO. Leaving the group is done elsewhere, on the
     * other 1012 path.
     */
    private fun dismissGroup(groupDao: ImGroupDao, groupMessage: ImMessage) {
        groupDao.markGroupDisbanded(groupMessage.groupMsg.groupId.toLong())
    }

    // 驱动

    /**
     * 处理群消息
     */
    @JvmStatic
    private fun handleGroupDriverMessage(msg: ImMessage) {
        if (msg.groupMsg != null) {
            // Everything below applies only to the group that GroupChatDriver currently holds.
            // Messages for other groups stop here.
            if (msg.groupMsg.groupId == GroupChatDriver.getInstance()?.groupId) {
                // 驱动消息
                if (isNotifiable(msg)) {
                    // The message pool receives only types that isNotifiable accepts. The UI
                    // dispatches below happen either way.
                    MessagePoolManager.dispatchMessage(msg)
                }

                // ui message
                when (msg.groupMsg.type) {
                    1001 -> {
                        // For a rename, the in-memory pre-name is cleared and groupName is set,
                        // with "" when the key is absent. UPDATE_GROUP_NAME is dispatched after
                        // that.
                        GroupChatDriver.getInstance()?.getGroupInfo()?.preGroupName = ""
                        GroupChatDriver.getInstance()?.getGroupInfo()?.groupName =
                            msg.groupMsg.dataMap["groupName"] ?: ""
                        GroupChatDriver.getInstance()?.dispatchMessage(BizMessage.UPDATE_GROUP_NAME)
                    }

                    1004 -> { // 有用户入群
                        val userIntroCardODTO = msg.groupMsg.dataMap?.get("userIntroCardODTO")

                        // Both the literal string "null" and an empty value are treated as having
                        // no card, so OPEN_LAST_USER_CARD is not sent.
                        if ("null" != userIntroCardODTO && !userIntroCardODTO.isNullOrEmpty()) {
                            GroupChatDriver.getInstance()?.dispatchMessage(BizMessage.OPEN_LAST_USER_CARD)
                        }
                    }

                    1008 -> {
                        GroupChatDriver.getInstance()?.dispatchMessage(BizMessage.RECALL_MSG_FROM_IM, msg)
                    }

                    1017 -> {
                        val operateType = msg.groupMsg.dataMap["operateType"] //  操作类型，0-取消，其他-设置
                        // 收到管理员设置通知
                        val userList = msg.groupMsg.dataMap["allUserList"]
                        val imUserBeans: List<ImUserBean> =
                            JsonUtils.fromJsonList(userList, ImUserBean::class.java)
                        // "0" dispatches REMOVE_MANAGER_MESSAGE and any other value dispatches
                        // ADD_MANAGER_MESSAGE. Both carry a copy of the parsed user list.
                        if (operateType == "0") {
                            GroupChatDriver.getInstance()
                                ?.dispatchMessage(BizMessage.REMOVE_MANAGER_MESSAGE, imUserBeans.toList())
                        } else {
                            GroupChatDriver.getInstance()
                                ?.dispatchMessage(BizMessage.ADD_MANAGER_MESSAGE, imUserBeans.toList())
                        }
                    }

                    // Mute and unmute send the "groupStatus" value that handleMessageType wrote
                    // earlier: "1" or "3".
                    1010, 1011 -> {
                        GroupChatDriver.getInstance()?.dispatchMessage(BizMessage.UPDATE_GROUP_STATUS,
                            msg.groupMsg.dataMap["groupStatus"])
                    }

                    // The disband dialog is requested with the value 1 for every 1012 message of
                    // the open group, whatever its disbandType.
                    1012 -> { //  社群被停用
                        GroupChatDriver.getInstance()
                            ?.dispatchMessage(BizMessage.SHOW_GROUP_DISBAND_DIALOG, 1)
                    }

                    1013 -> {
                        GroupChatDriver.getInstance()?.getGroupInfo()?.preGroupName = ""
                        GroupChatDriver.getInstance()?.dispatchMessage(BizMessage.UPDATE_GROUP_NAME)
                    }

                    1019 -> {
                        // Clears the pre-nickname on the driver's MyInfoInGroup, if present, and
                        // shows the message text with ToastPresenter.
                        GroupChatDriver.getInstance()?.get(MyInfoInGroup::class.java)?.preGroupUserNickname = ""
                        ToastPresenter.showString(msg.groupMsg.text)
                    }
                }
            }
        }
    }
}
