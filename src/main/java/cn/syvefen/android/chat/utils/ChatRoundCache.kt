/*
 * Keeps an in-memory list of counted chat messages for each session and turns it into a
 * conversation round count. addMessage filters messages through isRoundMessage, appends them to
 * the session's list and posts a RoundTrigger event. The count methods then add half the sender
 * switches in that list to a base stored in the conversation's "roundCount" extra. resetSession
 * folds the current in-memory count into that base before clearing the list, so totals carry
 * across resets.
 */
package cn.syvefen.android.chat.utils

import android.text.TextUtils
import app.chat.model.RoundTrigger
import app.eventbus.EventBusHelper
import app.im3.CollectionUtils
import cn.syvefen.android.chat.bean.BuzzRobotBean
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.imlib.Conversation
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.JsonMsg
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object ChatRoundCache {
    /**
     * Keyed by session id. Each list holds only messages that passed isRoundMessage, in arrival
     * order, and concurrent collections let messages be added while a count iterates over a
     * snapshot.
     */
    private val sessionMessages = ConcurrentHashMap<String, CopyOnWriteArrayList<ImMessage>>(10)

    @JvmStatic
    fun resetSession(convsation: Conversation) {
        //先计算上次记录
        val roundCount = countRoundsInSession(convsation)
        // The stored total has to be computed before the list is cleared below; otherwise rounds
        // counted only in memory would be lost.
        convsation.putExtValue("roundCount", roundCount)
        val list = sessionMessages[convsation.sessionId]
        // The entry stays in the map as an empty list, and addMessage swaps an empty list for a
        // new one.
        list?.clear()
        applyBuzzRobotSession(convsation)
    }

    @JvmStatic
    fun countRoundsWithBase(convsation: Conversation, currentCount: Int): Int {
        return countRounds(convsation, currentCount)
    }

    /***
     * 1.遍历内存中的会话消息并挨着处理
     * 2.上次计数记录
     */
    @JvmStatic
    fun getRoundNumber(conversation: Conversation?): Int {
        if (conversation == null) return 0
        val base = conversation.getExtInt("roundCount")
        var last: ImMessage? = null
        var count = 0
        // Unlike countRounds, the first message adds nothing here; only a change of sender counts.
        // For example, senders A,B,A,B give count 3, so 1 is added to base, where countRounds
        // would add 2.
        sessionMessages[conversation.sessionId]?.forEach { msg ->
            msg.chatMessage.msgType
            if (last != null && last!!.from != msg.from) {
                if (isRoundMessage(msg)) {
                    count++
                }
            }
            last = msg
        }
        // The in-memory count: 0 or 1 is kept as is, larger counts are halved (0→0, 1→1, 2→1, 5→2), then added to base.
        return base + if (count < 2) count % 2 else count / 2
    }

    @JvmStatic
    fun getCurrentRound(conversation: Conversation): Int {
        val baseCount = conversation.getExtInt("roundCount")
        return countRoundsWithBase(conversation, baseCount)
    }

    @JvmStatic
    fun countRoundsInSession(conversation: Conversation): Int {
        return countRoundsFromExt(conversation)
    }

    private fun countRoundsFromExt(conversation: Conversation?): Int {
        if (conversation == null) return 0
        // 1. 获取基准计数
        val baseCount = conversation.getExtInt("roundCount")
        return countRounds(conversation, baseCount)
    }

    /**
     * Counts the first message plus each message whose sender differs from the one before it, then
     * adds half of that total to round_count. For example, senders A,A,B,B,A give 1+0+1+0+1 = 3,
     * so 3/2 = 1 round is added. An absent or empty list adds 0.
     */
    private fun countRounds(conversation: Conversation, round_count: Int): Int {
        val messages = sessionMessages[conversation.sessionId]
        var rounds = 0
        var lastMsg: ImMessage? = null
        messages?.forEach { msg ->
            if (lastMsg != null) {
                // 规则1：不同人且不为空
                if (lastMsg!!.from != msg.from) {
                    // 规则2：类型匹配
                    if (isRoundMessage(msg)) {
                        rounds++
                    }
                }
            } else {
                rounds++
            }
            lastMsg = msg
        }
        val count = round_count
        val increment = rounds / 2
        return increment + count
    }


    @JvmStatic
    fun addMessage(message: ImMessage, conversation: Conversation?) {
        // 1. 过滤非计数类型消息
        if (!isRoundMessage(message)) return
        conversation?.let {
            val sessionId = it.sessionId
            // An entry can exist with an empty list after resetSession; in that case a fresh list
            // takes its place.
            if (sessionMessages.containsKey(sessionId)) {
                var curMsgList = sessionMessages[sessionId]
                if (CollectionUtils.isEmpty(curMsgList)) {
                    curMsgList = CopyOnWriteArrayList()
                }
                curMsgList!!.add(message)
                sessionMessages[sessionId] = curMsgList
            } else {
                val curMsgList = CopyOnWriteArrayList<ImMessage>().also {
                    it.add(message)
                }
                sessionMessages[sessionId] = curMsgList
            }
            // The event fires only for messages that were stored, and never when conversation is
            // null.
            EventBusHelper.post(RoundTrigger(message))
        }
    }

    @JvmStatic
    fun addMessages(messages: List<ImMessage>, conversation: Conversation?) {
        // Each message is filtered and stored on its own, so one RoundTrigger is posted per
        // counted message.
        messages.forEach {
            addMessage(it, conversation)
        }
    }

    // 移除机器人会话的内存消息
    fun applyBuzzRobotSession(conversation: Conversation) {
        val robotStr = conversation.getStringExt("buzzRobotData")
        if (!TextUtils.isEmpty(robotStr)) {
            // The session id to remove comes from the JSON kept in the "buzzRobotData" extra. When
            // that extra is empty, nothing is removed.
            val bean = GsonTool.jsonToEntity(robotStr, BuzzRobotBean::class.java)
            conversation.removeMemoryMessage(bean.sessionId)
        }
    }

    // 通用：就是除开自动巡航消息类型的msgtype 1,5,4,2,7
    fun isAutoReplyMessage(message: ImMessage): Boolean {
        // Only type 35 messages reach the JsonMsg cast, and of those only a messageType of
        // "auto_reply" qualifies.
        return message.chatMessage.msgType == 35 && "auto_reply" == (message.chatMessage.msgContent as JsonMsg).messageType
    }

    fun isRoundMessage(message: ImMessage): Boolean {
        // Auto-reply messages count alongside the listed types, so they also take part in
        // sender-switch counting.
        val msgType = message.chatMessage.msgType
        return msgType == 1 || msgType == 5 || msgType == 4 || msgType == 2 || msgType == 7 || isAutoReplyMessage(
            message)
    }

}
