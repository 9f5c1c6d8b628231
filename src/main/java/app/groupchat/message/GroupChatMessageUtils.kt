/*
 * Extension functions on a nullable ImMessage that classify group messages, find the sender,
 * reconcile sender profiles and build UI data. getSenderId is the shared way to identify the
 * sender, and isNotSelfMessage, resolveGroupUserInfo and buildLongClickMenus all rely on it.
 * resolveGroupUserInfo compares the profile carried in the message with the copy cached in
 * GroupChatDbManager, and asks GroupChatDriver to refresh the list when they differ. The media
 * helpers read "url" and "localPath" from the payload's dataMap and pass remote URLs through
 * CDNSwitchUtils.preHandleUrl.
 */
package app.groupchat.message

import android.text.TextUtils
import app.groupchat.util.getManagers
import app.groupchat.util.getMyInfoInGroup
import app.prefs.SharePrefs
import app.profile.UserSession
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.client.component.middle.platform.bean.im.PreviewMedia
import cn.syvefen.android.client.component.middle.platform.utils.LoginABTestUtils
import cn.syvefen.android.component.bean.ChatMsgLongClickMenu
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.ext.AvatarBean
import cn.syvefen.android.component.cg.message.BizMessage
import cn.syvefen.android.component.cg.view.GroupChatLongClickPopUp.MenuItem2
import cn.syvefen.android.component.db.GroupChatDbManager
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.imlib.Conversation
import cn.syvefen.imlib.IMManager
import cn.syvefen.imlib.msg.ImMessage

/**
 * 群聊-消息相关扩展及工具函数
 */

/**
 * 是否为群聊的消息（非通知）
 */
fun ImMessage?.isGroupNormalMsg(): Boolean {
    // The null and type-range checks are left to isGroupMessage, so a null receiver returns false
    // before the type is read; type 12 gives false, type 1 gives true.
    return isGroupMessage() && this?.groupMsg?.type != 12
}

/**
 * 是否为群聊的消息
 */
fun ImMessage?.isGroupMessage(): Boolean {
    // The upper bound is exclusive, so a payload of type 1000 is not treated as a group message.
    return this != null && this.groupMsg != null && this.groupMsg.type < 1000
}


/**
 * 是否为自定义类型的消息
 */
fun ImMessage?.isCustomTypeMessage(): Boolean {
    return this != null && this.msgType == 10
}

/**
 * 是否不为自己的消息
 */
fun ImMessage?.isNotSelfMessage(): Boolean {
    // With a group payload the resolved sender is compared with the logged-in user; without one
    // the answer depends only on msgStatus being 2, and a null receiver gives false.
    return if (this?.groupMsg != null) {
        UserSession.getCurrentUserId() != getSenderId()
    } else {
        this != null && this.msgStatus == 2
    }
}

/**
 * 获取群聊的发送者id
 */
fun ImMessage?.getSenderId(): String? {
    // When the payload userId is the literal "1", the sender is read from the "userId" entry of
    // userInfoMap, which may be null; otherwise the payload userId is returned unchanged.
    if ("1" == this?.groupMsg?.userId) {
        return this?.groupMsg?.userInfoMap?.get("userId")
    }
    return this?.groupMsg?.userId
}

/**
 * 解析群聊消息中的发送者头像信息并同步到本地缓存
 */
fun ImMessage?.resolveGroupUserInfo(): AvatarBean? {
    if (this == null || this.from == null || this.groupMsg == null) {
        return null
    }
    val groupMsg = this.groupMsg
    if (groupMsg.userInfoMap == null || groupMsg.userInfoMap.isEmpty() || groupMsg.type > 1000) {
        return null
    }
    val userInfoMap = groupMsg.userInfoMap
    val id = getSenderId()
    // Missing keys become empty strings, so the equality checks against the cached bean never
    // compare with null; a missing signature falls back to nickname.
    val avatarName = userInfoMap["avatar"] ?: ""
    val avatarBackground = userInfoMap["avatarbg"] ?: ""
    val signature = userInfoMap["signature"] ?: userInfoMap["nickname"] ?: ""
    val commodityUrl = userInfoMap["guadianUrl"] ?: ""
    val vipShow = userInfoMap["vipShow"] ?: ""
    val medalId = userInfoMap["medalId"] ?: ""
    // The lookup uses the id from getSenderId, which can be null when the "userId" map entry is
    // absent.
    val dbUserInfo: AvatarBean? = GroupChatDbManager.getNewestUserInfo(id)
    return if (dbUserInfo == null) { // 当本地不存在缓存时直接使用消息中的
        // Kotlin's toString on a null id produces the string "null", and that string becomes the
        // cached bean's id.
        AvatarBean(id.toString(), signature, this.serverTime, avatarName, avatarBackground, commodityUrl)
            .also {
                it.vipShow = vipShow
                it.medalId = medalId
                GroupChatDbManager.saveNewestUserInfo(it)
            }
    } else if (dbUserInfo.timeStamp <= this.serverTime) {
        // 判断本地是否有变更
        val hasUpdate =
            !(dbUserInfo.signature == signature && dbUserInfo.avatarName == avatarName && dbUserInfo.commodityUrl == commodityUrl
                    && dbUserInfo.avatarBg == avatarBackground
                    && dbUserInfo.vipShow == vipShow && dbUserInfo.medalId == medalId)
        // hasUpdate must be computed before these assignments, because afterwards every field
        // equals the message values. The cache is overwritten only when the message is at least as
        // new as the cache: cached 100 and message 120 overwrites, while message 90 goes to the
        // last branch.
        dbUserInfo.avatarBg = avatarBackground
        dbUserInfo.avatarName = avatarName
        dbUserInfo.timeStamp = this.serverTime
        dbUserInfo.signature = signature
        dbUserInfo.commodityUrl = commodityUrl
        dbUserInfo.medalId = medalId
        dbUserInfo.vipShow = vipShow
        GroupChatDbManager.saveNewestUserInfo(dbUserInfo)
        // The timestamp is saved even when nothing changed, but a list refresh is dispatched only
        // on a real difference.
        if (hasUpdate) {
            GroupChatDriver.getInstance()
                ?.dispatchMessage(BizMessage.LIST_REFRESH)
        }
        dbUserInfo
    } else {
        // A message older than the cache leaves the cached profile untouched and returns it as is.
        dbUserInfo
    }
}


/**
 * 构建长按菜单
 * @[ChatMsgLongClickMenu] 菜单枚举
 */
fun ImMessage?.buildLongClickMenus(): List<MenuItem2> {
    if (this == null) return emptyList()
    val selectItemList: MutableList<MenuItem2> = ArrayList<MenuItem2>()
    // A null sender id never equals the current user, so the message is treated as someone else's.
    val isMine: Boolean = getSenderId() == UserSession.getCurrentUserId()
    if (isMine) {
        when (this.groupMsg.type) {
            1, 19 -> {
                selectItemList.add(ChatMsgLongClickMenu.COPY.menu)
                selectItemList.add(ChatMsgLongClickMenu.DELETE.menu)
                selectItemList.add(ChatMsgLongClickMenu.WITHDRAW.menu)
                // The reply entry depends on a remote test flag, not on the message.
                if (LoginABTestUtils.getBoolean("chat_group_refer_reply_enable")) {
                    selectItemList.add(ChatMsgLongClickMenu.REPLY.menu)
                }
            }
            4 -> {
                // Flag value 0 offers receiver playback; any other value offers speaker playback.
                selectItemList.add(if (SharePrefs.getNotifyOpenFlag("SPEAKER") == 0) ChatMsgLongClickMenu.RECEIVER_PLAY.menu else ChatMsgLongClickMenu.SPEAKER_PLAY.menu)
                // An audio message already carrying the AUDIO_TO_TXT extra offers copying text
                // instead of a new conversion.
                if (this.getBooleanExt("AUDIO_TO_TXT")) {
                    selectItemList.add(ChatMsgLongClickMenu.COPY_TXT.menu)
                } else {
                    selectItemList.add(ChatMsgLongClickMenu.AUDIO_TO_TXT.menu)
                }
                selectItemList.add(ChatMsgLongClickMenu.DELETE.menu)
                selectItemList.add(ChatMsgLongClickMenu.WITHDRAW.menu)
            }
            2, 8 -> {
                selectItemList.add(ChatMsgLongClickMenu.ADD_EXPRESSION.menu)
                selectItemList.add(ChatMsgLongClickMenu.DELETE.menu)
                selectItemList.add(ChatMsgLongClickMenu.WITHDRAW.menu)
            }
            18 -> {
                selectItemList.add(ChatMsgLongClickMenu.COPY.menu)
                selectItemList.add(ChatMsgLongClickMenu.DELETE.menu)
                selectItemList.add(ChatMsgLongClickMenu.WITHDRAW.menu)
            }
            21 -> selectItemList.add(ChatMsgLongClickMenu.DELETE.menu)
            else -> {
                selectItemList.add(ChatMsgLongClickMenu.DELETE.menu)
                selectItemList.add(ChatMsgLongClickMenu.WITHDRAW.menu)
            }
        }
        // RESEND is added after the type-specific entries, only when msgStatus is 5.
        if (this.msgStatus == 5) {
            selectItemList.add(ChatMsgLongClickMenu.RESEND.menu)
        }
    } else {
        when (this.groupMsg.type) {
            1, 19 -> {
                selectItemList.add(ChatMsgLongClickMenu.COPY.menu)
                selectItemList.add(ChatMsgLongClickMenu.DELETE.menu)
                selectItemList.add(ChatMsgLongClickMenu.REPORT.menu)
                if (LoginABTestUtils.getBoolean("chat_group_refer_reply_enable")) {
                    selectItemList.add(ChatMsgLongClickMenu.REPLY.menu)
                }
            }
            // Type 5 is grouped with 2 and 8 only for others' messages; your own type 5 message
            // falls to the else branch.
            2, 5, 8 -> {
                selectItemList.add(ChatMsgLongClickMenu.ADD_EXPRESSION.menu)
                selectItemList.add(ChatMsgLongClickMenu.DELETE.menu)
                selectItemList.add(ChatMsgLongClickMenu.REPORT.menu)
            }
            4 -> {
                selectItemList.add(if (SharePrefs.getNotifyOpenFlag("SPEAKER") == 0) ChatMsgLongClickMenu.RECEIVER_PLAY.menu else ChatMsgLongClickMenu.SPEAKER_PLAY.menu)
                if (this.getBooleanExt("AUDIO_TO_TXT")) {
                    selectItemList.add(ChatMsgLongClickMenu.COPY_TXT.menu)
                } else {
                    selectItemList.add(ChatMsgLongClickMenu.AUDIO_TO_TXT.menu)
                }
                selectItemList.add(ChatMsgLongClickMenu.DELETE.menu)
                selectItemList.add(ChatMsgLongClickMenu.REPORT.menu)
            }
            18 -> {
                selectItemList.add(ChatMsgLongClickMenu.COPY.menu)
                selectItemList.add(ChatMsgLongClickMenu.DELETE.menu)
                selectItemList.add(ChatMsgLongClickMenu.REPORT.menu)
            }
            21 -> selectItemList.add(ChatMsgLongClickMenu.DELETE.menu)
            else -> {
                selectItemList.add(ChatMsgLongClickMenu.DELETE.menu)
                selectItemList.add(ChatMsgLongClickMenu.REPORT.menu)
            }
        }
        // Every non-21 branch above adds at least two entries, so inserting at index 2 stays in
        // bounds. For example, type 18 viewed by the owner gives COPY, DELETE, WITHDRAW, REPORT.
        if (this.groupMsg.type != 21) {
            // The owner check comes first. For the manager check, the owner id is turned into a
            // string, so a missing owner compares as "null".
            val isOwner: Boolean = GroupChatDriver.getInstance()?.let { it.getMyInfoInGroup() }?.isOwner ?: false
            if (isOwner) {
                selectItemList.add(2, ChatMsgLongClickMenu.WITHDRAW.menu)
            } else if (GroupChatDriver.getInstance()?.let { it.getMyInfoInGroup() }?.isManager ?: false) {
                // 管理员只能撤回非群主、非管理员的消息
                if (getSenderId() != (GroupChatDriver.getInstance()?.let { it.getManagers() }?.owner?.userId.toString())) {
                    // A null result means the sender is not in managerMap, which is the only case
                    // where a manager gets WITHDRAW.
                    val model: GroupUserModel? = GroupChatDriver.getInstance()?.let { it.getManagers() }?.managerMap?.get(getSenderId())
                    if (model == null) {
                        selectItemList.add(2, ChatMsgLongClickMenu.WITHDRAW.menu)
                    }
                }
            }
        }
    }
    return selectItemList
}

/**
 * 获取消息内的预览内容
 */
fun ImMessage?.buildPreviewMedia(): PreviewMedia? {
    var url = this?.groupMsg?.dataMap?.get("url")
    // Both branches build PreviewMedia with index 0 and the same from value and differ only in the
    // URL. A null preHandleUrl result becomes the empty string, so a null receiver still yields a
    // PreviewMedia.
    url = CDNSwitchUtils.preHandleUrl(url) ?: ""
    return if (!TextUtils.isEmpty(url)) {
        PreviewMedia(url, 0, this?.from)
    } else  {
        PreviewMedia("", 0, this?.from)
    }

}

/**
 * 获取群聊内的@用户列表
 */
fun ImMessage?.getAtUserList() : String? {
    // The list is returned as the raw stored string, not parsed.
    return this?.groupMsg?.dataMap?.get("atUserList")
}

/**
 * 获取群会话
 */
fun ImMessage?.getGroupConversation(): Conversation? {
    // A null groupId becomes the string "null" before the lookup; 1 is passed as the conversation
    // type argument.
    return IMManager.getInstance().chatManager.findConversation(this?.groupMsg?.groupId.toString(), 1)
}

/**
 * 获取媒体预览的地址
 */
fun ImMessage?.getMediaLocalOrUrl(): String {
    val localPath = this?.groupMsg?.dataMap?.get("localPath") ?: ""
    // Both candidates are evaluated eagerly, so preHandleUrl runs even when the local path is the
    // one selected.
    return TextUtils.isEmpty(localPath).select(CDNSwitchUtils.preHandleUrl(this?.groupMsg?.dataMap?.get("url"))?:"", localPath)
}
