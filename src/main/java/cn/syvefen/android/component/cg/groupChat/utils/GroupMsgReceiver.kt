package cn.syvefen.android.component.cg.groupChat.utils

import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.MessagePoolManager
import cn.syvefen.android.component.cg.message.BizMessage
import cn.syvefen.android.component.chat.helper.ChatMsgHelper
import cn.syvefen.imlib.IMManager
import cn.syvefen.imlib.listener.MsgListener
import cn.syvefen.imlib.listener.SendStatusListener
import cn.syvefen.imlib.msg.ImMessage
import cn.cynevel.insight.log.core.SLogHolder
import app.groupchat.message.getSenderId
import app.profile.UserSession

/**
 * 负责接收与过滤群消息，将有效消息交给 [MessagePoolManager] 分发。
 */
class GroupMsgReceiver(
    private val driver: GroupChatDriver
) {

    private val listener = object : MsgListener {
        override fun onChatMsgReceive(list: List<ImMessage>?) {
            GroupChatDriver.getInstance()?.dispatchMessage(BizMessage.UPDATE_OTHER_NEW_MESSAGE_COUNT)
        }

        override fun onGroupChatMsgReceive(list: List<ImMessage>?) {
            // Handling runs before the unread-count loop. A clear signal returns early from
            // handling but still reaches this loop.
            list?.let { handleMessages(it) }
            list?.forEach {
                // One count update is sent per message that belongs to neither the current group
                // nor a topped group.
                if (it.groupMsg.groupId != GroupChatDriver.getInstance()?.groupId && !ChatMsgHelper.getInstance().toppedGroupIds.contains(it.groupMsg.groupId)) {
                    GroupChatDriver.getInstance()?.dispatchMessage(BizMessage.UPDATE_OTHER_NEW_MESSAGE_COUNT)
                }
            }
        }

        override fun onGroupRoamMsgReceive(type: Int, list: List<ImMessage>?) = Unit

        override fun onCmdMsgReceive(list: List<ImMessage>?) = Unit

        override fun onRoamMsgReceive(type: Int, list: List<ImMessage>?) = Unit

        override fun onDowngradeSignalMsgReceive(code: Int, desc: String?, extra: String?) = Unit

        override fun onRefreshUi() = Unit
    }

    private val sendStatusListener = SendStatusHandler()

    /**
     * The same listener instances are removed that register() added, so each register() needs a
     * matching unregister().
     */
    fun unregister() {
        val manager = IMManager.getInstance()
        manager.removeMsgListener(listener)
        manager.removeSendStatusListener(sendStatusListener)
    }

    fun register() {
        val manager = IMManager.getInstance()
        manager.addMsgListener(listener)
        manager.addSendStatusListener(sendStatusListener)
    }

    private fun handleMessages(messages: List<ImMessage>) {
        // A clear signal reloads the whole list, and none of the individual messages are
        // dispatched.
        if (isClearSignal(messages)) {
            GroupChatDriver.getInstance()?.dispatchMessage(BizMessage.CLEAR_AND_RELOAD_MESSAGES, true)
            GroupChatDriver.getInstance()?.needRefresh = false
            return
        }

        messages.forEach { imMessage ->
            if (imMessage.to != driver.groupId) {
                return@forEach
            }
            SLogHolder.instance.dOnlyPrint(
                "dev001",
                "收到im及时消息     msgType--> ${imMessage.groupMsg.type}   text--->${imMessage.groupMsg.text}  userId--> ${imMessage.from}" +
                        "  signature-> ${imMessage.groupMsg.userInfoMap["signature"] as String?}"
            )

            GroupChatDriver.getInstance()?.needRefresh = false
            GroupChatDriver.getInstance()?.getConversation()?.let { GroupBizUtil.handleInviteMessage(it, imMessage) }

            // Types 1000 and above still refresh state and run invite handling, but are not pooled
            // or counted as unread.
            if (imMessage.groupMsg.type < 1000) {
                MessagePoolManager.dispatchMessage(imMessage)

                GroupChatDriver.getInstance()?.dispatchMessage(BizMessage.UPDATE_UNREAD_MESSAGE_COUNT, imMessage)
                // The gift animation is skipped for the user's own gifts and for GUARD_PENDANT
                // gifts. The unread update above has already been sent.
                if (imMessage.groupMsg.type == 21) {
                    if (imMessage.getSenderId() == UserSession.getCurrentUserId()) {
                        return@forEach
                    }
                    if (imMessage.groupMsg?.dataMap?.get("giftType") == "GUARD_PENDANT") {
                        return@forEach
                    }
                    GroupChatDriver.getInstance()?.dispatchMessage(BizMessage.SHOW_GROUP_GIFT_ANIMATION, imMessage)
                }
            }
        }
    }

    private fun isClearSignal(messages: List<ImMessage>): Boolean {
        if (messages.isEmpty()) {
            return false
        }
        val first = messages.first()
        val last = messages.last()

        // Only the first message's recipient and the last message's type are checked. Messages in
        // between are not inspected.
        return first.to == driver.groupId && last.groupMsg.type == 1025
    }

    private class SendStatusHandler : SendStatusListener {
        override fun onStatusChange(message: ImMessage?, status: Int, desc: String?) {
            // Covers both a null message and an empty group id. Only messages for the current
            // group trigger a refresh.
            if (message?.groupMsg?.groupId.isNullOrEmpty()) {
                return
            }
            if (message?.groupMsg?.groupId == GroupChatDriver.getInstance()?.groupId) {
                GroupChatDriver.getInstance()?.dispatchMessage(BizMessage.REFRESH_ONE_GROUP_MSG, message)
            }
        }
    }
}
