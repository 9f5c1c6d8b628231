/*
 * Listens to the IM SDK and passes each event on to the chat handlers. Each incoming chat message
 * goes through processMessage, inside handleChatMessages. After that loop, the global window is
 * told about the batch, and a TabState event is posted if any message was a super-like. The raw
 * list also goes to the mask, self-count and batch handlers. A sent message looks up its
 * conversation by recipient and then runs three handlers in a fixed order.
 * registerConversationListener loads conversations and replays their unread messages through
 * processMessage, so replayed and live messages share the same per-message path.
 */
package cn.syvefen.android.component.chat.utils

import android.text.TextUtils
import app.entry.signal.MpEntranceManager
import app.eventbus.EventBusHelper
import app.profile.UserSession
import app.chat4.ChatRecommendCache
import cn.syvefen.imlib.listener.ImMessageListener
import app.chat3.TabState
import cn.syvefen.android.component.chat.business.AiGouDanUtil
import cn.syvefen.android.component.chat.business.ChatMessageBatchHandler
import cn.syvefen.android.component.chat.business.ConversationHandler
import cn.syvefen.android.component.chat.business.ConversationMessageHandler
import cn.syvefen.android.component.chat.business.RelationPolicyHandler
import cn.syvefen.android.component.globalmsg.ChatGlobalWindowHelper
import cn.syvefen.android.component.helper.RecallEventTracker
import cn.syvefen.android.component.signal.SignalHelper
import cn.syvefen.android.component.utils.ChatLogTracker
import cn.syvefen.android.component.utils.MaskChatUtils
import cn.syvefen.imlib.Conversation
import cn.syvefen.imlib.IMManager
import cn.syvefen.imlib.listener.MsgListener
import cn.syvefen.imlib.msg.ImMessage
import com.tencent.bugly.crashreport.CrashReport

/**
 * 聊天消息路由单例
 *
 * 负责接收 IM SDK 的消息推送，分发到对应的处理器，
 * 并维护会话列表和未读消息联动。
 */
object ChatMessageRouter {
    // 消息处理总开关
    private var enabled = false

    /** 注册IM SDK的消息监听器  */
    @JvmStatic
    fun registerMsgListener() {
        IMManager.getInstance().addMsgListener(object : MsgListener {
            // A null list skips only the per-message routing; the three calls after this block
            // still receive the list, null included.
            override fun onChatMsgReceive(receivedMsgList: MutableList<ImMessage>?) {
                if (receivedMsgList != null) {
                    handleChatMessages(receivedMsgList)
                }
                // These run after handleChatMessages, so every message in the batch has already
                // been through processMessage by the time they see it.
                MaskChatUtils.saveMaskMessages(receivedMsgList)
                AiGouDanUtil.countSelfMessages(receivedMsgList)
                ChatMessageBatchHandler.handleMessages(receivedMsgList)
            }

            override fun onCmdMsgReceive(messages: List<ImMessage>?) {
                // Receives the whole list, null included, before the per-message loop runs.
                ChatUtils.handleValidateImageFail(messages)
                messages?.forEach { imMessage ->
                    try {
                        ChatUtils.onPelmeVelMessage(imMessage)
                        RelationPolicyHandler.handleMessage(imMessage)
                    } catch (e: Throwable) {
                        CrashReport.postCatchedException(e)
                    }
                }
            }

            // Downgrade signals, group messages, roam messages and UI refresh are ignored by this
            // router.
            override fun onDowngradeSignalMsgReceive(type: Int, from: String?, content: String?) {}

            override fun onGroupChatMsgReceive(messages: List<ImMessage>?) {}

            override fun onGroupRoamMsgReceive(type: Int, messages: List<ImMessage>?) {}

            override fun onRefreshUi() {}

            override fun onRoamMsgReceive(type: Int, messages: List<ImMessage>?) {}
        })
    }

    /**
     * 注册 IM SDK 的消息发送监听器。
     * 发送消息后依次调用：会话消息处理、信号回复、会话处理。
     */
    @JvmStatic
    fun registerSendListener() {
        IMManager.getInstance().addImMessageListener(object : ImMessageListener {
            override fun listenerSource(): String {
                return "RealMatch"
            }

            override fun onMessageSend(message: ImMessage?): Boolean {
                // The message may be null, in which case null is passed as the recipient. The
                // lookup result, whatever it is, goes to all three handlers in this order.
                val conversation =
                    IMManager.getInstance().chatManager.getConversationByTo(message?.to)
                ConversationMessageHandler.handleConversation(conversation)
                SignalHelper.sendPendingSignalReply(conversation)
                ConversationHandler.onConversation(conversation)
                // Returns true for every send.
                return true
            }
        })
    }

    /**
     * 聊天消息处理总开关是否打开。
     *
     * @return true 表示消息处理已开启
     */
    @JvmStatic
    val isEnabled: Boolean
        get() = enabled

    // 保存发送或接收的聊天消息、重置删除入口
    private fun processMessage(receivedMsg: ImMessage): Boolean {
        // Only type-1 messages with both from and to non-empty go further; anything else returns
        // false, which counts as no super-like.
        if (receivedMsg.msgType != 1 || TextUtils.isEmpty(receivedMsg.from) || TextUtils.isEmpty(
                receivedMsg.to
            )
        ) {
            return false
        }
        // Picks the peer's id. For from "A", to the current user, userId becomes "A"; for from the
        // current user, to "B", it stays "B".
        var userId = receivedMsg.to
        if (UserSession.getCurrentUserId() == receivedMsg.to) {
            userId = receivedMsg.from
        }
        val chatManager = IMManager.getInstance().chatManager
        // The conversation must already be in the chat manager; on a miss the message is logged
        // and dropped, and none of the handlers below run.
        val conversation = chatManager?.getConversationByTo(userId)
        if (conversation == null) {
            ChatLogTracker.logInfo("ChatMessageProcessManager内存中获取conversation失败：$userId")
            return false
        }
        MaskChatUtils.sendMaskMessage(receivedMsg, conversation)

        // 重置删除入口
        MpEntranceManager.getInstance().resetDeleteEntrance(conversation)

        //消息推送重置本地缓存消息
        ChatRecommendCache.getInstance().removeMessage(
            conversation.sessionId
        )
        ChatLimitHandler.handleChatLimitTime(receivedMsg, conversation)
        // Its result becomes this method's return value, but the handlers after it run either way.
        val isHandleSuperLike = SuperLikeUtils.saveSuperLikeInfo(receivedMsg)
        ChatUtils.saveRtcRoundCount(receivedMsg)
        ConversationMessageHandler.handleMessage(receivedMsg, conversation)
        SignalHelper.handleSignalReplyMessage(receivedMsg, conversation)
        RecallEventTracker.trackRecallEvent(receivedMsg, conversation)
        return isHandleSuperLike
    }

    /** 注册会话监听  */
    @JvmStatic
    fun registerConversationListener() {
        // The conversations are handed over in the loadConversations callback, not when this
        // method returns.
        IMManager.getInstance()
            .chatManager.loadConversations { conversations -> handleConversations(conversations) }
    }

    /**
     * 异步会话列表
     *
     * @param conversations 会话
     */
    private fun handleConversations(conversations: List<Conversation?>?) {
        loadRecentMessages(conversations)
    }

    // 处理接收的聊天消息
    private fun handleChatMessages(receivedMsgList: List<ImMessage>) {
        var isHandleSuperLike = false
        for (receivedMsg in receivedMsgList) {
            // processMessage sits on the left of the "||" so it runs for every message. Swapped,
            // the "||" would short-circuit after the first super-like and skip every later
            // message.
            isHandleSuperLike = processMessage(receivedMsg) || isHandleSuperLike
        }
        // Receives the full list, including messages that processMessage rejected.
        ChatGlobalWindowHelper.onMsgReceived(receivedMsgList)
        // 有超级喜欢消息时发送 TabState 事件
        if (isHandleSuperLike) {
            // At most one TabState is posted per batch, however many super-likes it held.
            EventBusHelper.post(TabState())
        }
    }


    /**
     * Replays unread messages, but only for conversations with chatType 0 and an unread count
     * above zero. Each such conversation loads exactly its unread count of recent messages, so 3
     * unread loads the last 3, and every loaded message goes through processMessage.
     */
    @JvmStatic
    fun loadRecentMessages(conversations: List<Conversation?>?) {
        if (conversations != null) {
            for (conversation in conversations) {
                if (conversation != null && conversation.chatType == 0 && conversation.unreadCount > 0) {
                    conversation.loadRecentMessages(conversation.unreadCount.toInt()) { imMessages ->
                        markMessagesRead(
                            imMessages
                        )
                    }
                }
            }
        }
    }

    /**
     * Null entries are skipped. processMessage's result is discarded here, so replayed super-likes
     * post no TabState and the global window is not told about them.
     */
    private fun markMessagesRead(imMessages: List<ImMessage?>) {
        for (i in imMessages) {
            if (i != null) {
                processMessage(i)
            }
        }
    }

    /** 设置消息处理总开关  */
    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

}
