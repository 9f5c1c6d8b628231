/*
 * Group-chat helper functions for the UI and message layers: detecting @-mentions, marking quoted
 * originals as recalled inside type-19 messages, caching member avatar data, saving a server group
 * snapshot to the local database, building the member grid, showing confirm dialogs, calling the
 * group APIs and routing to group screens. Most work is sent through
 * GroupChatDriver.getInstance(), and when it returns null the dispatch or lookup is skipped
 * without an error. The only shared mutable state is isRun. processTextReplies sets it before
 * queuing its IO task, and setRunning(false) clears it at the end of that task. Network callbacks
 * report failures as toasts and do not return results to the caller.
 */
package cn.syvefen.android.component.cg.groupChat.utils

import app.groupchat.message.getGroupConversation
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import app.group.api.GroupChatApiService
import app.chat.db3.ChatDatabaseHolder
import app.context.AppHolder
import app.bean2.TimestampBean
import app.eventbus.EventBusHelper
import executor.BackgroundExecutor
import app.groupchat.util.getGroupInfo
import app.groupchat.util.getManagers
import app.groupchat.message.getGroupConversation
import app.http.HttpCallback
import app.chat.message2.GroupMsgInfo
import app.im3.JsonUtils
import app.profile.UserSession
import span.ColorClickableSpan
import task.NamedTask
import app.util2.CollectionUtils2
import app.util2.SharedPrefs
import app.util2.ToastUtils
import cn.melvono.lib.ring_entity.InviteUserInfo
import cn.syvefen.android.chat.bean.ChatGroupAtInfo
import cn.syvefen.android.chat.bean.GroupMemberSimpleInfo
import cn.syvefen.android.chat.bean.GroupMessageModel
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.chat.bean.ImGroupBean
import cn.syvefen.android.chat.bean.ImGroupUserRelationBean
import cn.syvefen.android.chat.bean.SetCommonResultPro
import cn.syvefen.android.chatroom.api.IGroupApi
import cn.syvefen.android.chatroom.bean.ApplySource
import cn.syvefen.android.chatroom.bean.GroupClassifyDetailBean
import cn.syvefen.android.chatroom.bean.GroupClassifyStatus
import cn.syvefen.android.chatroom.bean.GroupReportBatchRequest
import cn.syvefen.android.chatroom.bean.GroupShareInfoModel
import cn.syvefen.android.chatroom.bean.GroupShareModel
import cn.syvefen.android.chatroom.bean.GroupWelcomeRequest
import cn.syvefen.android.chatroom.fragment.GroupShareDialogFragment
import cn.syvefen.android.chatroom.utils.ChatRoomUtils
import cn.syvefen.android.chatroom.utils.JoinGroupChecker
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.cg.bean.GroupPreviewTransInfo
import cn.syvefen.android.component.cg.groupChat.GroupChatActivity
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.GroupChatGlobalDriver
import cn.syvefen.android.component.cg.groupChat.ext.AvatarBean
import cn.syvefen.android.component.cg.message.BizMessage
import cn.syvefen.android.component.cg.view.GroupPreViewDialog
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.UpdateGroupInfoEvent
import cn.syvefen.android.component.db.GroupChatDbManager
import cn.syvefen.android.component.group.ConversationGroupActivity
import cn.syvefen.android.component.group.ConversationGroupSettingActivity
import cn.syvefen.android.component.group.bean.CheckGroupStatusBean
import cn.syvefen.android.component.group.bean.GroupConfigLimitModel
import cn.syvefen.android.component.group.bean.GroupExitRes
import cn.syvefen.android.component.group.bean.SimpleOriginMessage
import cn.syvefen.android.component.group.helper.GroupUtil
import cn.syvefen.android.component.interfaces.DeleteMemberCallBack
import cn.syvefen.android.component.tracks.GroupTracker
import cn.syvefen.android.component.utils.GroupChatFeatures
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.lib.common.view.CommonGuideDialog
import cn.syvefen.android.square.post.input.RingSmileUtils
import cn.syvefen.android.user.api.bean.UserBean
import cn.syvefen.imlib.ChatManager
import cn.syvefen.imlib.Conversation
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.AudioMsg
import cn.syvefen.imlib.msg.group.GroupMsg
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.ext.stringToInt
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import com.tencent.mmkv.MMKV
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import com.walid.rxretrofit.obserable.RxSchedulers
import java.util.concurrent.CopyOnWriteArrayList

object GroupBizUtil {
    /**
     * Re-entry guard for processTextReplies. While it is true, new calls return at once and their
     * entity lists are dropped, not queued. Only setRunning clears it.
     */
    @Volatile
    private var isRun: Boolean = false

    @JvmStatic
    fun getAtType(imMessage: ImMessage?): Int {
        // A missing message, missing group data or an empty atUserList string ends with -1 before
        // any JSON is parsed.
        if (imMessage == null || TextUtils.isEmpty(imMessage.groupMsg?.dataMap?.get("atUserList"))) {
            return -1
        }
        val atList = JsonUtils.fromJsonList(
            imMessage.groupMsg?.dataMap?.get("atUserList"),
            ChatGroupAtInfo::class.java
        )
        // Entries are checked in list order and the first match wins. Example: entries [ALL_USER,
        // me] sent by another user. The first entry fails isAtMe but passes isAtAllFromOther, so
        // the result is 2, not 1. A null parse result falls through to -1.
        if (atList != null) {
            for (info in atList) {
                if (isAtMe(imMessage, info)) {
                    return 1
                } else if (isAtAllFromOther(imMessage, info)) {
                    return 2
                }
            }
        }

        return -1
    }

    @JvmStatic
    fun processTextReplies(entities: List<ChatMsgEntity>?) {
        // A null or empty list returns before the guard is touched, so isRun stays false.
        if (entities == null || entities.isEmpty()) return

        // 防止处理逻辑重复执行
        if (isRun) return
        // The flag is raised on the caller's thread before scheduling. A second call made before
        // the IO task finishes is ignored.
        isRun = true

        // The copy is taken now, so later changes to the caller's list do not affect the
        // background iteration.
        val entityList = CopyOnWriteArrayList(entities)
        LightExecutor.executeIo(object : NamedTask("TEXT_REPLY") {
            override fun execute() {
                for (entity in entityList) {
                    val imMessage = entity.data ?: continue
                    val groupMsg = imMessage.getGroupMsg() ?: continue
                    // Only group messages of type 19 carry the originMessage JSON that this loop
                    // rewrites. Every other entry is skipped.
                    if (groupMsg.type != 19) continue
                    val messageReply = JsonUtils.fromJson2(
                        groupMsg.dataMap["originMessage"],
                        SimpleOriginMessage::class.java
                    )
                    // An unparsable origin, or one already flagged as recalled, needs no rewrite.
                    if (messageReply == null || messageReply.isRecalled()) continue
                    // when the referenced message now has type 1008,
                    // mark the origin stored in the reply as recalled as well
                    val recalledMessageId: String = messageReply.getMessageId() ?: continue
                    val imGroupConversation =
                        imMessage.getGroupConversation() ?: continue
                    // The quoted message is looked up by id in the same conversation. The reply is
                    // changed only if that stored message is now of type 1008.
                    val template = imGroupConversation.getMessage(recalledMessageId)
                    if (template == null || template.getGroupMsg() == null || template.getGroupMsg()
                            .type != 1008
                    ) continue
                    // The flag is written back into the JSON string in dataMap, and updateMessage
                    // persists the change. No refresh is dispatched here, unlike
                    // markOriginMessagesHandled.
                    messageReply.setRecalled(true)
                    groupMsg.dataMap["originMessage"] = JsonUtils.toJson2(messageReply)
                    imGroupConversation.updateMessage(imMessage)
                }
                // Runs only after the whole loop, so the guard covers the full pass over the
                // snapshot.
                setRunning(false)
            }
        })
    }

    @JvmStatic
    fun updateUserAvatarCache(groupUserModel: GroupUserModel) {
        // Decides whether the cached avatar entry for this user differs enough from the fresh
        // member model to be saved again.
        var needUpdate = false
        // With no cached entry, the null-safe comparisons below treat every non-null model field
        // as changed.
        val avatarBean =
            GroupChatDbManager.getNewestUserInfo(groupUserModel.userId.toString())
        if (avatarBean?.avatarName != groupUserModel.avatarName || avatarBean?.avatarBg != groupUserModel.avatarColor
            || avatarBean?.signature != groupUserModel.signature || avatarBean?.vipShow != groupUserModel.vipShow
            || avatarBean?.medalId != groupUserModel.medalId
        ) {
            needUpdate = true
        }
        //更新之前的样式和现在的样式不一样，都不为空
        if (avatarBean?.commodityUrl.toString() != groupUserModel.commodityUrl.toString() &&
            !avatarBean?.commodityUrl.isNullOrEmpty() && !groupUserModel.commodityUrl.isNullOrEmpty()
        ) {
            needUpdate = true
        }

        // The cached bean is changed in place even when needUpdate stays false. The new timestamp
        // and values are stored only when the save below runs.
        var userInfo = avatarBean?.apply {
            this.signature = groupUserModel.signature
            this.avatarName = groupUserModel.avatarName
            this.avatarBg = groupUserModel.avatarColor
            this.timeStamp = System.currentTimeMillis()
            this.commodityUrl = groupUserModel.commodityUrl
            this.userId = groupUserModel.userId.toString()
            this.vipShow = groupUserModel.vipShow
            this.medalId = groupUserModel.medalId
        } ?: AvatarBean(
            groupUserModel.userId.toString(),
            groupUserModel.signature,
            System.currentTimeMillis(), groupUserModel.avatarName,
            groupUserModel.avatarColor, groupUserModel.commodityUrl, groupUserModel.vipShow, groupUserModel.medalId
        )
        // For the current user, the session profile is kept in step with the cache. The list
        // refresh lets visible rows pick up the new avatar.
        if (needUpdate) {
            if (groupUserModel.userId.toString() == UserSession.getCurrentUserId()) {
                UserSession.getCurrentUser().commodityUrl = groupUserModel.commodityUrl
                UserSession.getCurrentUser().avatarName = groupUserModel.avatarName
                UserSession.getCurrentUser().avatarBgColor = groupUserModel.avatarColor
            }
            GroupChatDbManager.saveNewestUserInfo(userInfo)
            GroupChatDriver.getInstance()?.dispatchMessage(BizMessage.LIST_REFRESH)
        }
    }

    private fun initTitleDialog(notice: String, dialog: Dialog) {
        // Fills the leave-notice layout. An empty notice keeps the title already in the layout,
        // and the confirm button only dismisses the dialog.
        val tvTitle: TextView = dialog.findViewById(R.id.tv_title)
        if (notice.isNotEmpty()) {
            tvTitle.text = notice
        }
        val tvConfirm: View = dialog.findViewById(R.id.tv_confirm)
        tvConfirm.setOnClickListener { view: View? -> dialog.dismiss() }
    }

    private fun bindDeleteMemberDialog(
        memberName: String,
        callBack: DeleteMemberCallBack, dialog: Dialog
    ) {
        // The dialog is dismissed before deleteMembers runs, so the callback runs after the
        // confirm dialog has been dismissed.
        val tvTitle: TextView = dialog.findViewById(R.id.tv_title)
        tvTitle.text = String.format(
            AppHolder.getContext().getResources()
                .getString(R.string.c_ct_group_delete_member_title),
            memberName
        )
        val tvCancel: TextView = dialog.findViewById(R.id.tv_cancel)
        val tvConfirm: TextView = dialog.findViewById(R.id.tv_confirm)
        tvCancel.setOnClickListener { view: View? -> dialog.dismiss() }
        tvConfirm.setOnClickListener { view: View? ->
            dialog.dismiss()
            callBack.deleteMembers()
        }
    }

    @JvmStatic
    fun markOriginMessagesHandled(messageId: String?, entities: List<ChatMsgEntity>?) {
        // Runs on the calling thread. It scans the type-19 entries whose quoted origin id equals
        // messageId and has not yet been flagged as recalled.
        if (entities.isNullOrEmpty()) return
        for (entity in entities) {
            val imMessage = entity.data ?: continue
            val groupMsg = imMessage.getGroupMsg() ?: continue
            if (groupMsg.type == 19) {
                // A missing originMessage is parsed from an empty string.
                val originMsg = JsonUtils.fromJson2(
                    groupMsg.dataMap?.get("originMessage") ?: "",
                    SimpleOriginMessage::class.java
                )
                // Each matching entry is flagged, written back to dataMap, persisted through its
                // conversation, and refreshed on its own with REFRESH_ONE_GROUP_MSG.
                if (originMsg?.messageId == messageId && originMsg?.isRecalled() != true) {
                    originMsg?.setRecalled(true)
                    imMessage.groupMsg?.dataMap?.set(
                        "originMessage",
                        JsonUtils.toJson2(originMsg)
                    )
                    imMessage.getGroupConversation()
                        ?.updateMessage(imMessage)
                    GroupChatDriver.getInstance()?.dispatchMessage(BizMessage.REFRESH_ONE_GROUP_MSG, imMessage)
                }
            }
        }
    }

    private fun buildInviteInfo(groupModel: GroupShareModel?): InviteUserInfo {
        // Fills the share payload from the group share model. A null model leaves the room id,
        // name and background null, while the caption and share content are still set.
        return InviteUserInfo().apply {
            shareSource = 10
            roomId = groupModel?.groupId?.toString()
            roomName = groupModel?.groupName
            shareBg = groupModel?.avatarUrl
            caption = "邀请加入群组"
            shareContent = AppHolder.getContext().getString(R.string.c_ct_chat_group_share_content)
        }
    }

    private fun removeMemberRequest(groupId: String, bean: UserBean) {
        // Asks the server to remove one member, identified by the encrypted user id.
        GroupChatApiService.kickOutUser(groupId, bean.userIdEcpt,
            object : SimpleHttpCallback<GroupExitRes>() {
                override fun onError(errCode: Int, message: String) {
                    ToastUtils.showFormattedText(message)
                }

                override fun onNext(groupExitRes: GroupExitRes) {
                    // On success, a local tip naming the member is added to the group: the alias
                    // if one is set, otherwise the signature. The decrypted id is then passed to
                    // GroupUtil.addGroupMembers.
                    if (groupExitRes.result == true) {
                        val text = String.format(
                            AppHolder.getContext().getResources()
                                .getString(R.string.c_ct_group_delete_member_tip_for_owner),
                            if (TextUtils.isEmpty(bean.alias)) bean.signature else bean.alias
                        )
                        GroupMsgSender.sendLocalTipMessage(groupId, text)
                        GroupUtil.addGroupMembers(
                            groupId,
                            listOf(UserSession.decryptUserId(bean.userIdEcpt))
                        )
                    } else {
                        // A refusal with an empty failedDesc shows nothing. A refusal with text
                        // opens the leave notice on the top activity.
                        val failedDesc = groupExitRes.failedDesc
                        if (!failedDesc.isNullOrEmpty()) {
                            showLeaveDialog(AppListenerHelper.getTopActivity(), failedDesc)
                        }
                    }
                }
            })
    }

    @JvmStatic
    fun leaveGroup(groupId: Long) {
        // Local cleanup only, with no server call. The group's database rows are removed first,
        // then the conversation. The TimestampBean carries the group id in its timestamp field to
        // the event subscribers.
        GroupChatDbManager.deleteAllGroupDb(groupId.toString())
        ChatManager.getInstance()
            .deleteConversationByTo(1, groupId.toString())
        val event = TimestampBean()
        event.timestamp = groupId
        EventBusHelper.post(event)
    }

    @JvmStatic
    fun clearAlias(groupId: String?) {
        // Key is groupId + "alias", so a null id writes to the key "nullalias". The entry is
        // overwritten with an empty string, not removed.
        MMKV.defaultMMKV().putString(groupId + "alias", "")
    }

    @JvmStatic
    fun toAudioMsg(imMessage: ImMessage): AudioMsg? {
        // The duration entry must exist and parse as an Int. A missing or non-numeric duration
        // throws, the exception is caught, and the function returns null, as it does when dataMap
        // is null.
        try {
            if (imMessage.groupMsg.dataMap != null) {
                val dataMap = imMessage.groupMsg.dataMap
                return AudioMsg(
                    dataMap["url"],
                    dataMap["localPath"],
                    dataMap["duration"]!!.toInt(),
                    dataMap["word"]
                )
            }
        } catch (ignored: Exception) {
        }
        return null
    }

    @JvmStatic
    fun saveGroupInfo(
        groupName: String?,
        groupId: String?,
        groupMessageModel: GroupMessageModel, tips: String?
    ) {
        // The DAOs are fetched on the caller's thread. All reads of the model and all writes
        // happen on the background executor.
        val imGroupDao = ChatDatabaseHolder.getInstance().getDatabase().groupDao()
        val imUserDao = ChatDatabaseHolder.getInstance().getDatabase().userDao()
        val groupUserRelationDao = ChatDatabaseHolder.getInstance().getDatabase().relationDao()
        BackgroundExecutor.execute {
            val imGroupBean = ImGroupBean()
            imGroupBean.copyGroupMsg(groupMessageModel)
            val groupRelations: MutableList<ImGroupUserRelationBean> = ArrayList()
            val users: MutableList<ImUserBean> = ArrayList()
            // A null roomer list still saves the group, with an empty relation list and no users.
            val roomerList = groupMessageModel.roomerList
            if (roomerList != null) {
                for (groupUserModel in roomerList) {
                    val imUserBean = ImUserBean()
                    val relationBean = ImGroupUserRelationBean()
                    relationBean.copy(groupUserModel)
                    val currentUserId = UserSession.getCurrentUserId()
                    // Only the current user's row is also copied onto the group bean, so fields
                    // tied to the viewer come from that member entry.
                    if (currentUserId == groupUserModel.userId.toString()) {
                        imGroupBean.copy(groupUserModel)
                    }
                    imUserBean.setGroup(
                        groupUserModel.userId,
                        groupUserModel.avatarColor,
                        groupUserModel.avatarName,
                        groupUserModel.commodityUrl,
                        groupUserModel.signature,
                        null
                    )
                    relationBean.imUserBean = imUserBean
                    groupRelations.add(relationBean)
                    users.add(imUserBean)
                }
            }
            imGroupBean.imUserList = groupRelations
            // Relations are saved before the group row. Whatever the relation DAO does with the
            // group id depends on imGroupBean.groupId, which is set by copyGroupMsg above.
            groupUserRelationDao.saveRelationsAndCheckSelf(groupRelations, imGroupBean.groupId)
            // The four name fields are all overwritten with the passed groupName, whatever
            // copyGroupMsg set. A null name stores null in all four.
            imGroupBean.groupName = groupName
            imGroupBean.defaultGroupName = groupName
            imGroupBean.preGroupName = groupName
            imGroupBean.groupRemark = groupName
            imGroupDao.saveGroup(imGroupBean)
            imUserDao.encryptAndInsertUsers(users)

            // The tip is sent only after the database writes in this task have run.
            if (!tips.isNullOrEmpty()) {
                GroupMsgSender.sendPlainTextMessage(tips, groupId)
            }
        }
    }

    /**
     * 清单拼装
     */
    fun buildMemberList(
        userType: Int, inviteOther: Int,
        tmpList: java.util.ArrayList<GroupUserModel>
    ): List<GroupUserModel> {
        // Appends tile placeholders to tmpList itself, then returns a copy. Calling it twice on
        // the same list adds the tiles twice. Example: 3 members, a userType of 1 and canInvite
        // true gives [m1, m2, m3, groupId -2, groupId -1].
        val memberList = java.util.ArrayList<GroupUserModel>()
        // 普通成员是否可以邀请成员
        if (GroupUtil.canInvite(userType, inviteOther)) {
            val groupUserModel = GroupUserModel()
            groupUserModel.groupId = -2L //邀请成员
            tmpList.add(groupUserModel)
        }
        if (userType == 1 || userType == 2) {
            val groupUserModel = GroupUserModel()
            groupUserModel.groupId = -1L //剔除成员
            tmpList.add(groupUserModel)
        }
        memberList.addAll(tmpList)
        return memberList
    }


    /**
     * 设置确认按钮的默认样式
     */
    fun setConfirmButton(tvOk: TextView?) {
        // Idle confirm state: plain label and the s_08/s_06 styling. A null view is ignored.
        if (tvOk != null) {
            val confirm: String = AppHolder.getContext().getResources()
                .getString(R.string.c_ct_manage_party_group_confirm)
            tvOk.text = confirm
            tvOk.setBackgroundResource(R.drawable.c_ct_shape_rectangle_solid_color_s_08)
            tvOk.setTextColor(AppHolder.getContext().getResources().getColor(R.color.color_s_06))
        }
    }

    fun setConfirmButtonCount(
        tvOk: TextView?,
        count: Int
    ) {
        // Active confirm state. A count of 0 or less shows the plain label but still uses the
        // s_01/s_00 styling, and 3 fills the count template with 3.
        if (tvOk != null) {
            var confirm: String? = null
            if (count <= 0) {
                confirm = AppHolder.getContext().getResources()
                    .getString(R.string.c_ct_manage_party_group_confirm)
            } else {
                confirm = String.format(
                    AppHolder.getContext().getResources()
                        .getString(R.string.c_ct_manage_party_group_confirm_count), count
                )
            }
            tvOk.text = confirm
            tvOk.setBackgroundResource(R.drawable.c_ct_shape_rectangle_solid_color_s_01)
            tvOk.setTextColor(AppHolder.getContext().getResources().getColor(R.color.color_s_00))
        }
    }

    fun finishGroupActivities() {
        // Finishes at most one found instance of each of the three group screens. Screens that are
        // not open are skipped.
        ChatRoomUtils.getActivityOfClass(GroupChatActivity::class.java)?.finish()
        ChatRoomUtils.getActivityOfClass(ConversationGroupActivity::class.java)?.finish()
        ChatRoomUtils.getActivityOfClass(ConversationGroupSettingActivity::class.java)?.finish()
    }

    @JvmStatic
    fun isAtMe(msg: ImMessage, it: ChatGroupAtInfo): Boolean {
        // An ALL_USER entry sent by someone else is never "at me". For every other entry, the
        // result depends only on whether the entry's id string equals the current user id.
        if (it.userId == RingSmileUtils.ALL_USER && msg.from != UserSession.getCurrentUserId()) {
            return false
        }
        return UserSession.getCurrentUserId() == it.userId.toString()
    }

    @JvmStatic
    fun isAtAllFromOther(msg: ImMessage, it: ChatGroupAtInfo): Boolean {
        // True only for an ALL_USER entry whose sender is not the current user. The current user's
        // own @all therefore never yields type 2.
        return it.userId == RingSmileUtils.ALL_USER && msg.from != UserSession.getCurrentUserId()
    }

    fun setAtSpans(
        groupId: String?, groupAtInfos: List<ChatGroupAtInfo>,
        builder: SpannableStringBuilder,
        isSecond: Boolean
    ) {
        // Adds a clickable colour span for each mention range. The colour is chosen by isSecond
        // and the night-mode setting, and the setting is read again on every iteration.
        if (CollectionUtils2.isEmpty(groupAtInfos)) {
            return
        }
        try {
            for (atInfo in groupAtInfos) {
                val mode: Boolean = SharedPrefs.getBooleanById(R.string.sp_night_mode)
                val textColor =
                    if (isSecond) Color.parseColor(if (mode) "#20A6AF" else "#8352EA") else if (mode) Color.parseColor(
                        "#12121F"
                    ) else -0x1
                // A range is skipped when begin is negative or end is past the text. Other bad
                // ranges throw inside setSpan, and because the try wraps the loop, the remaining
                // entries are skipped too.
                if (atInfo.begin < 0 || atInfo.end > builder.length) {
                    continue
                }
                builder.setSpan(
                    object : ColorClickableSpan(textColor) {
                        override fun onClick(widget: View) {
                            // Clicking your own mention or an @all mention does nothing. Any other
                            // mention opens that member's info dialog.
                            if (atInfo.userIdEcpt != UserSession.getCurrentUserIdEcpt() && atInfo.userId != RingSmileUtils.ALL_USER) {
                                openUserInfoDialog(groupId, atInfo.userId.toString())
                            }
                        }
                    },
                    atInfo.begin,
                    atInfo.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Open the user info dialog
     */
    fun openUserInfoDialog(groupId: String?, memberId: String?) {
        // When the driver reports that the viewer is not in the group, nothing opens. Missing
        // group info does not block the dialog.
        val globalDriver = GroupChatDriver.getInstance()
        if (globalDriver != null) {
            val groupInfo = globalDriver.getGroupInfo()
            if (groupInfo != null && !groupInfo.inGroup) {
                return
            }
        }
        val globalDriver2 = GroupChatDriver.getInstance()
        if (globalDriver2 != null) {
            // A bare ImMessage is built only to carry the group id and member id, with the id in
            // both userId and userInfoMap, to the OPEN_USER_INFO_DIALOG handler.
            val imMessage = ImMessage()
            val groupMsg = GroupMsg()
            groupMsg.groupId = groupId
            groupMsg.userId = memberId
            val userInfo = groupMsg.userInfoMap
            userInfo["userId"] = memberId
            imMessage.setGroupMessage(groupMsg)
            globalDriver2.dispatchMessage(BizMessage.OPEN_USER_INFO_DIALOG, imMessage)
        }
    }

    fun loadShareInfo(supportFragmentManager: FragmentManager, groupId: String?) {
        // A null or empty id makes no request.
        if (groupId.isNullOrEmpty()) return
        GroupChatApiService.getGroupShareInfo(groupId,
            object : HttpCallback<GroupShareInfoModel?>() {
                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    ToastUtils.showFormattedText(msg ?: "该群已达人数上限，不能再邀请新成员咯～")
                }

                // A null model is ignored. checkPass opens the share dialog, and a failure shows
                // failedDesc or the fixed full-group text, which is the same fallback that onError
                // uses.
                override fun onNext(model: GroupShareInfoModel?) {
                    model?.let {
                        if (it.checkPass) {
                            GroupShareDialogFragment.newInstance(
                                buildInviteInfo(it.groupModel),
                                it.groupModel
                            )
                                .show(supportFragmentManager, "")
                        } else {
                            ToastUtils.showFormattedText(
                                model.failedDesc ?: "该群已达人数上限，不能再邀请新成员咯～"
                            )
                        }
                    }
                }
            })
    }

    fun reduceGroupUserSize(groupId: String, userIdList: List<String>) {
        // Sends the type-6 update only when the given group is the one the driver holds. With no
        // driver, the ids never match and nothing is sent.
        val globalDriver = GroupChatDriver.getInstance()
        val groupUserSizeEvent = UpdateGroupInfoEvent()
        groupUserSizeEvent.groupId = groupId
        groupUserSizeEvent.type = 6
        groupUserSizeEvent.userIdList = userIdList
        if (groupId == globalDriver?.groupId) {
            GroupChatDriver.getInstance()?.dispatchMessage(
                BizMessage.UPDATE_REDUCE_GROUP_USER_SIZE,
                groupUserSizeEvent
            )
        }
    }

    fun provideGroupLimit() {
        // Publishes a fixed limit of 14 with current size 0 to the global driver, if one exists.
        val limitModel = GroupConfigLimitModel()
        limitModel.limitSize = 14
        limitModel.currSize = 0
        GroupChatGlobalDriver.getInstance()?.provide(limitModel)
    }

    fun limitMemberList(
        userType: Int,
        inviteOther: Int,
        tmpList: java.util.ArrayList<GroupUserModel>
    ): java.util.ArrayList<GroupUserModel> {
        // userType 1 or 2 keeps at most 13 entries. Other users with inviteOther equal to 1 keep
        // the whole list, and the rest keep at most 14. Example: 20 entries with userType 2 gives
        // the first 13.
        val memberList = java.util.ArrayList<GroupUserModel>()
        if (userType == 1 || userType == 2) {
            if (tmpList.size > 13) {
                memberList.addAll(tmpList.subList(0, 13))
            } else {
                memberList.addAll(tmpList)
            }
        } else {
            if (inviteOther == 1) {
                memberList.addAll(tmpList)
            } else {
                if (tmpList.size > 14) {
                    memberList.addAll(tmpList.subList(0, 14))
                } else {
                    memberList.addAll(tmpList)
                }
            }
        }

        return memberList
    }

    fun isOwner(userId: String?): Boolean {
        // With no driver or no owner, the left side becomes the string "null", so a real user id
        // compares as false.
        val globalDriver = GroupChatDriver.getInstance()
        val managerInfos = if (globalDriver == null) null else globalDriver.getManagers()
        return managerInfos?.owner?.userId.toString() == userId
    }

    /**
     * 是否是管理员
     */
    fun isManager(userId: String?): Boolean {
        // True only when the driver's manager map contains userId as a key. A missing driver,
        // manager info or map returns false.
        val globalDriver = GroupChatDriver.getInstance()
        val managerInfos = if (globalDriver == null) null else globalDriver.getManagers()
        if (managerInfos != null && managerInfos.managerMap != null &&
            managerInfos.managerMap!!.containsKey(userId)
        ) {
            return true
        }
        return false
    }

    /**
     * 提示要删除的群成员
     */
    fun promptDeleteMembers(groupId: String, memberList: java.util.ArrayList<GroupMemberSimpleInfo>) {
        // An empty list does nothing. Each member becomes a UserBean with an encrypted id so that
        // removeMemberRequest can use it.
        if (memberList.isEmpty()) {
            return
        }
        val ingUserList = java.util.ArrayList<UserBean>()
        for (info in memberList) {
            val bean = UserBean()
            bean.signature = info.signature
            bean.avatarName = info.avatarName
            bean.avatarColor = info.avatarColor
            bean.defendUrl = info.defendUrl
            bean.userIdEcpt = UserSession.encryptUserIdValue(info.userId)
            bean.alias = info.alias
            ingUserList.add(bean)
        }

        // One member gets a confirm dialog on the top activity, which is skipped if there is no
        // activity or it is finishing. Confirming removes that member.
        if (ingUserList.size == 1) {
            val currentActivity = AppListenerHelper.getTopActivity()
            if (currentActivity == null || currentActivity.isFinishing) return
            val text = if (TextUtils.isEmpty(ingUserList[0].alias)) ingUserList[0].signature else ingUserList[0].alias
            showRemoveMemberDialog(currentActivity, text, object : DeleteMemberCallBack {
                override fun deleteMembers() {
                    GroupBizUtil.removeMemberRequest(groupId, ingUserList[0])
                }
            })
        } else {
            // Two or more members open the delete-member screen with only the group id, and the
            // built UserBean list is not passed on.
            SoulRouter.instance().build("/chat/groupDelMember")
                .withString("groupId", groupId)
                .navigate()
        }
    }

    fun showGroupPreview(groupId: String, ownerUserId: String?) {
        // Needs an owner id and a top activity that is an AppCompatActivity, otherwise nothing is
        // shown. setData runs right after show is called.
        if (ownerUserId.isNullOrEmpty()) return
        val dialogFragment = GroupPreViewDialog.newInstance()
        val tActivity = AppListenerHelper.getTopActivity()
        if (tActivity is AppCompatActivity) {
            tActivity.supportFragmentManager?.let {
                dialogFragment.show(it, "")
                dialogFragment.setData(groupId, ownerUserId)
            }
        }
    }

    @SuppressLint("CheckResult")
    fun reportBatch(groupReportBatchRequest: ArrayList<GroupReportBatchRequest>) {
        // The server result is ignored. Only an error with a message produces a toast.
        ApiConstants.GROUP_MSG.service(IGroupApi::class.java)
            .reportBatch(groupReportBatchRequest)
            .compose(RxSchedulers.observableToMain())
            .subscribeWith(HttpSubscriber.create(object : HttpCallback<SetCommonResultPro?>() {
                override fun onError(code: Int, msg: String?) {
                    if (msg != null) {
                        ToastPresenter.showString(msg)
                    }
                }

                override fun onNext(setCommonResultPro: SetCommonResultPro?) {
                }
            }))
    }

    /**
     * 显示群退出提示对话框
     *
     * @param activity 当前活动实例
     * @param title 对话框标题文本
     */
    fun showLeaveDialog(activity: Activity?, title: String) {
        // A null, destroyed or finishing activity is skipped, and exceptions while building or
        // showing the dialog are swallowed.
        if (activity == null || activity.isDestroyed || activity.isFinishing) return
        try {
            val dialog = CommonGuideDialog(activity, R.layout.c_ct_dialog_group_member_leave_already)
            dialog.setBgTransparent()
            dialog.setConfig({
                initTitleDialog(title, it)
            }, false)
            dialog.show()
        } catch (ignored: Exception) {
        }
    }

    /**
     * 显示移除群成员确认对话框
     *
     * @param activity 当前活动实例
     * @param displayName 要移除的成员显示名称
     * @param callBack 删除成员确认后的回调接口
     */
    fun showRemoveMemberDialog(
        activity: Activity,
        displayName: String,
        callBack: DeleteMemberCallBack
    ) {
        try {
            // Names longer than 8 characters keep their first 7 followed by "...". For example,
            // "abcdefghij" becomes "abcdefg...", while an 8-character name stays whole.
            val nickName =
                if (displayName.length > 8) displayName.substring(0, 7) + "..." else displayName
            val dialog = CommonGuideDialog(activity, R.layout.c_ct_dialog_group_remove_member_warn)
            dialog.setBgTransparent()
            dialog.setConfig({
                bindDeleteMemberDialog(nickName, callBack, it)
            }, false)
            dialog.show()
        } catch (ignored: Exception) {
        }
    }

    @SuppressLint("CheckResult")
    fun sendWelcome(groupWelcomeRequest: GroupWelcomeRequest) {
        ApiConstants.GROUP_MSG.service(IGroupApi::class.java)
            .sendNewUserWelcomePush(groupWelcomeRequest)
            .compose(RxSchedulers.observableToMain())
            .subscribeWith(HttpSubscriber.create(object : HttpCallback<SetCommonResultPro?>() {
                override fun onError(code: Int, msg: String?) {
                    if (msg != null) {
                        ToastPresenter.showString(msg)
                    }
                }

                override fun onNext(setCommonResultPro: SetCommonResultPro?) {
                    // A null result or a result with success false toasts its desc, which is null
                    // when the result itself is null.
                    if (setCommonResultPro == null || !setCommonResultPro.success) {
                        ToastPresenter.showString(setCommonResultPro?.desc)
                    }
                }
            }))
    }

    fun onItemClick(
        bean: GroupClassifyDetailBean?,
        pos: Int,
        applySource: ApplySource,
        reqId: Int,
        activity: Activity
    ) {
        // A null bean does nothing. Otherwise the server status check decides the route.
        if (bean == null) return
        GroupChatApiService.checkGroupStatus(
            bean.groupId,
            object : HttpCallback<CheckGroupStatusBean?>() {
                override fun onNext(checkGroupStatusBean: CheckGroupStatusBean?) {
                    checkGroupStatusBean?.let {
                        // A false status only toasts desc. A true status opens the preview or join
                        // flow when the feature flag is on, or the group info screen for result
                        // reqId when it is off.
                        if (it.status) {
                            if (GroupChatFeatures.isGroupDetailPreviewEnabled) {
                                // When the global user-limit check fails, a maintenance toast is
                                // shown and the preview flow stops.
                                if (!GroupChatGlobalDriver.isUserLimitCheckPassed()) {
                                    ToastPresenter.showString("功能维护中")
                                    return
                                }
                                JoinGroupChecker.checkGroupStatus(
                                    bean.groupId.toString()
                                ) { method: Int?, status: Int? ->
                                    if (status == GroupClassifyStatus.STATUS_ALREADY_JOIN_GROUP.type) {
                                        SoulRouter.instance()
                                            .build("/chat/chatGroup")
                                            .withLong("groupID", bean.groupId ?: 0)
                                            .withInt("group_source", applySource.code)
                                            .navigate()
                                    } else {
                                        val preTrans = GroupPreviewTransInfo()
                                        preTrans.mFullStatus = bean.fullStatus ?: 0
                                        preTrans.inviterUserId = "0"
                                        preTrans.source = applySource.code
                                        preTrans.applyId = "0"
                                        preTrans.previewGroupMode = true
                                        SoulRouter.instance()
                                            .build("/chat/chatGroupPreview")
                                            .withLong("groupID", bean.groupId ?: 0)
                                            .withInt("group_position", pos)
                                            .withSerializable("group_preview_transinfo", preTrans)
                                            .navigate()
                                    }
                                }
                                return
                            } else {
                                SoulRouter.instance().build("/chat/groupInfo")
                                    .withInt("group_source", applySource.code)
                                    .withInt("group_position", pos)
                                    .withLong("groupId", bean.groupId ?: 0)
                                    .navigateForResult(reqId, activity)
                            }
                        } else {
                            ToastPresenter.showString(it.desc)
                        }
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    msg?.let { ToastPresenter.showString(it) }
                }
            })
    }

    fun handleInviteMessage(conversation: Conversation, message: ImMessage) {
        // Only type-1 messages whose sender, in from or groupMsg.userId, is "1" are changed. They
        // are reassigned to the userId in userInfoMap, given msgStatus 4 when that is the current
        // user, and persisted.
        if (message.from == "1" || message.groupMsg.userId == "1") {
            if (message.groupMsg.type == 1) {
                message.groupMsg.userId = message.groupMsg.userInfoMap["userId"]
                message.from = message.groupMsg.userInfoMap["userId"]
                if (UserSession.getCurrentUserId() == message.groupMsg.userId) {
                    message.msgStatus = 4
                }
                conversation.updateMessage(message)
            }
        }
    }

    fun sendGroupWelcome(message: ImMessage?, source: String?) {
        val groupWelcome = GroupWelcomeRequest()
        // Receivers are the users in the message's userList, with ids encrypted, and the sender is
        // the current user. With no driver, groupId stays null.
        groupWelcome.groupId = GroupChatDriver.getInstance()?.groupId?.toLong()
        groupWelcome.setSenderListEncrypt(listOf(UserSession.getCurrentUserIdEcpt()))
        val userList = JsonUtils.fromJsonList(
            message?.groupMsg?.dataMap?.get("userList"),
            GroupUserModel::class.java
        )
        val size = java.util.ArrayList<String?>()
        for (groupUserModel in userList) {
            size.add(UserSession.encryptUserIdValue(groupUserModel.userId.toString()))
        }
        groupWelcome.setReceiverListEncrypt(size.toList())
        // The request is sent before the local updates, and the local state below does not wait
        // for or depend on the server result.
        sendWelcome(groupWelcome)
        message?.groupMsg?.dataMap?.set("welcomeState", "1")
        val originType = message?.groupMsg?.dataMap?.get("originType")
        if (!originType.isNullOrEmpty()) {
            // A non-empty originType restores the message type, and card_open is removed.
            message?.groupMsg?.type = originType.stringToInt()
        }
        message?.groupMsg?.dataMap?.remove("card_open")
        val stringBuilder = StringBuilder()
        for (groupUserModel in userList) {
            stringBuilder.append(groupUserModel.userId).append(",")
        }
        // Drops the trailing comma. Ids 5 and 7 give "5,7," and then "5,7". One id, "5,", gives
        // "5", and an empty list stays "".
        if (stringBuilder.length > 1) {
            stringBuilder.setLength(stringBuilder.length - 1)
        }
        GroupTracker.trackSendWelcome(
            message?.groupMsg?.groupId, stringBuilder.toString(), source
        )
        // The edited message is persisted through the driver's conversation, if there is a driver.
        GroupChatDriver.getInstance()?.getConversation()?.updateMessage(message)
    }

    fun rescindInvite(rescindInviteEvent: GroupMsgInfo) {
        // The welcome is sent only when the member list is non-empty. The sender list is taken
        // from GroupUtil.getOwnUserIdList, and the receivers are the members excluding the message
        // sender.
        if (!CollectionUtils2.isEmpty(rescindInviteEvent.groupMemberSimpleList)) {
            val groupWelcome = GroupWelcomeRequest()
            groupWelcome.groupId = GroupChatDriver.getInstance()?.groupId?.toLong()
            groupWelcome.setSenderListEncrypt(GroupUtil.getOwnUserIdList())
            groupWelcome.setReceiverListEncrypt(
                GroupUtil.getMemberIdsExcludingSender(
                    rescindInviteEvent.mMessage,
                    rescindInviteEvent.groupMemberSimpleList!!
                )
            )
            sendWelcome(groupWelcome)
        }
        // Runs even with an empty member list, so the message is marked and refreshed either way.
        // mMessage must not be null.
        rescindInviteEvent.mMessage!!.groupMsg.dataMap["welcomeState"] = "1"
        GroupChatDriver.getInstance()?.getConversation()?.updateMessage(rescindInviteEvent.mMessage)
        GroupChatDriver.getInstance()?.dispatchMessage(
            BizMessage.REFRESH_ONE_GROUP_MSG, rescindInviteEvent.mMessage
        )
        GroupTracker.trackRescindWelcome()
    }

    fun setRunning(isRun: Boolean) {
        // The parameter shadows the field, so this.isRun is needed to write the volatile flag read
        // by processTextReplies.
        this.isRun = isRun
    }
}
