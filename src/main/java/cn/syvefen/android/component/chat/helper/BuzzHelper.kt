/*
 * Reports buzz chat-assist analytics events and tags outgoing chat messages with round data. Each
 * public tracking method fills a HashMap with its own fields and passes it to dispatchEvent
 * together with the conversation for the target user. The map goes to an IO executor task, which
 * adds the session fields and then runs the callback that sends the event. So the map is written
 * on the caller's thread and then on the worker thread, and the callback sees the finished map.
 * attachRoundInfo runs before a message is sent: it stamps round data onto the message and may
 * fire a message exposure event.
 */
package cn.syvefen.android.component.chat.helper

import app.chat.list.ConversationListPresenter
import app.config.ConfigCenter
import app.profile.UserSession
import cn.syvefen.android.chat.utils.ChatRoundCache
import cn.syvefen.android.component.chat.anotherworld.ConversationCache
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.imlib.Conversation
import cn.syvefen.imlib.IMManager
import cn.syvefen.imlib.database.ChatDbManager
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.lib.executors.LightExecutor
import cn.cynevel.insight.log.core.SLogHolder
import task.NamedTask

object BuzzHelper {

    /**
     * Null type and isBuzzaAssist become empty strings, so "text" and "pBuzz" are always present
     * in the event. The other builders below follow the same pattern.
     */
    fun buzzSayHelloBoardExposure(toUserId: String, type: String?, isBuzzaAssist: String?) {
        val map = HashMap<String, Any?>()
        map["text"] = type ?: ""
        map["pBuzz"] = isBuzzaAssist ?: ""

        // getOrCreateConversation runs on the calling thread, so tracking a user with no
        // conversation creates one before any event is sent.
        dispatchEvent(map, getOrCreateConversation(toUserId)) {
            RingAnalyticsV2.getInstance().onEvent("exp", "newbuzz_one_more_show", map)
        }
    }

    fun buzzChatRoundBoardClick(toUserId: String, type: String?, isBuzzaAssist: String?, close: String? = null) {
        val map = HashMap<String, Any?>()
        map["text"] = type ?: ""
        map["pBuzz"] = isBuzzaAssist ?: ""

        // "close" is added only when a value is passed, so the event shows whether a close value
        // was given.
        if (close != null) {
            map["close"] = close
        }
        dispatchEvent(map, getOrCreateConversation(toUserId)) {
            RingAnalyticsV2.getInstance().onEvent("clk", "newbuzz_round_more_click", map)
        }

    }

    fun buzzSayHelloBoardClick(toUserId: String, type: String?, isBuzzaAssist: String?, close: String? = null) {
        val map = HashMap<String, Any?>()
        map["text"] = type ?: ""
        map["pBuzz"] = isBuzzaAssist ?: ""

        if (close != null) {
            map["close"] = close
        }
        dispatchEvent(map, getOrCreateConversation(toUserId)) {
            RingAnalyticsV2.getInstance().onEvent("clk", "newbuzz_one_more_click", map)
        }
    }

    fun buzzTwinkleChatRoundShowExposure(toUserId: String, type: String?, isBuzzaAssist: String?) {
        val map = HashMap<String, Any?>()
        map["text"] = type ?: ""
        map["pBuzz"] = isBuzzaAssist ?: ""

        dispatchEvent(map, getOrCreateConversation(toUserId)) {
            RingAnalyticsV2.getInstance().onEvent("exp", "smartreply_bubble_show_tw", map)
        }
    }

    /**
     * "more" is added only when it is non-null.
     */
    fun buzzTwinkleChatRoundClick(toUserId: String, type: String?, isBuzzaAssist: String?, more: String? = null) {
        val map = HashMap<String, Any?>()
        map["text"] = type ?: ""
        map["pBuzz"] = isBuzzaAssist ?: ""

        if (more != null) {
            map["more"] = more
        }
        dispatchEvent(map, getOrCreateConversation(toUserId)) {
            RingAnalyticsV2.getInstance().onEvent("clk", "smartreply_bubble_click_tw", map)
        }
    }

    fun buzzChatRoundShowExposure(toUserId: String, type: String?, isBuzzaAssist: String?) {
        val map = HashMap<String, Any?>()
        map["text"] = type ?: ""
        map["pBuzz"] = isBuzzaAssist ?: ""

        dispatchEvent(map, getOrCreateConversation(toUserId)) {
            RingAnalyticsV2.getInstance().onEvent("exp", "newbuzz_round_show", map)
        }
    }

    fun buzzChatRoundShowBoardExposure(toUserId: String, type: String?, isBuzzaAssist: String?) {
        val map = HashMap<String, Any?>()
        map["text"] = type ?: ""
        map["pBuzz"] = isBuzzaAssist ?: ""

        dispatchEvent(map, getOrCreateConversation(toUserId)) {
            RingAnalyticsV2.getInstance().onEvent("exp", "newbuzz_round_more_show", map)
        }
    }

    /** A say-hello suggestion of the buzz was clicked (its text sent). */
    fun buzzSayHelloClick(toUserId: String, type: String?, isBuzzaAssist: String?) {
        val map = HashMap<String, Any?>()
        map["text"] = type ?: ""
        map["pBuzz"] = isBuzzaAssist ?: ""
        dispatchEvent(map, getOrCreateConversation(toUserId)) {
            RingAnalyticsV2.getInstance().onEvent("clk", "newbuzz_one_click", map)
        }
    }

    fun buzzChatRoundClick(toUserId: String, type: String?, isBuzzaAssist: String?, more: String? = null) {
        val map = HashMap<String, Any?>()
        map["text"] = type ?: ""
        map["pBuzz"] = isBuzzaAssist ?: ""

        if (more != null) {
            map["more"] = more
        }
        dispatchEvent(map, getOrCreateConversation(toUserId)) {
            RingAnalyticsV2.getInstance().onEvent("clk", "newbuzz_round_click", map)
        }
    }

    /**
     * The event is never sent here. The callback runs on an IO thread after AppendParamsTask has
     * added the shared fields to the same map.
     */
    private fun dispatchEvent(map: HashMap<String, Any?>
        , conversation: Conversation,
        callback: () -> Unit) {
        LightExecutor.executeIo(AppendParamsTask(map, conversation, callback))
    }

    private class AppendParamsTask(
        private val map: HashMap<String, Any?>,
        private val conversation: Conversation,
        private val callback: () -> Unit) : NamedTask("BuzzEvent") {
        /**
         * Fields set before an exception stay in the map. The exception is only logged and
         * callback() still runs, so the event is sent even when some of the four fields are
         * missing.
         */
        override fun execute() {
            try {
                map["tuid"] = conversation.toUserId
                map["session_id"] = conversation.sessionId
                // The round count is worked out on the IO thread, so it reflects the conversation
                // when the task runs, not when the event was built.
                map["round"] = ChatRoundCache.countRoundsInSession(conversation)
                map["msg_idx"] = ChatDbManager.getInstance().getTimestamp(conversation.sessionId)
            } catch (e: Exception) {
                SLogHolder.logger.e("appendCommonParam", "$e")
            }
            callback()
        }
    }

    //Buzz曝光
    fun chatMessageShowExposure(toUserId: String, msgType: Int, post: Post?) {
        if (ChatRoundCache.countRoundsInSession(getOrCreateConversation(toUserId)) > 20) {
            return
        }
        val map = HashMap<String, Any?>()
        map["msg_type"] = msgType

        // With a null post, algExt and pId are left out of the map.
        if (null != post) {
            map["algExt"] = post.algExt
            map["pId"] = post.id
        }

        // The task later adds "tuid" as well, so both key spellings end up in the event.
        map["tUid"] = toUserId
        dispatchEvent(map, getOrCreateConversation(toUserId)) {
            RingAnalyticsV2.getInstance().onEvent("exp", "ChatDetail_MsgImpr", map)
        }
    }

    /**
     * This overload has no round limit of its own. attachRoundInfo applies the same 20-round limit
     * before it calls it.
     */
    fun chatMessageShowExposure(conversation: Conversation, msgType: Int) {
        val map = HashMap<String, Any?>()
        map["msg_type"] = msgType
        map["algExt"] = conversation.getStringExt("algExt")
        map["pId"] = conversation.getStringExt("algExt")
        map["tUid"] = conversation.toUserId

        dispatchEvent(map, conversation) {
            RingAnalyticsV2.getInstance().onEvent("exp", "ChatDetail_MsgImpr", map)
        }
    }

    /**
     * 曝光计数按当前用户区分存储
     */
    private const val KEY_EXPOSURE_TWINKLE_BUZZ_CHAT_COUNT = "exposureTwinkleBuzzChatCountKey"
    /**
     * Returns 0 when nothing has been stored under the current user's key.
     */
    private fun getExposureTwinkleBuzzChatCount() = SKV.single().getInt(getExposureTwinkleBuzzChatCountKey(), 0)

    private fun getExposureTwinkleBuzzChatCountKey() = UserSession.getCurrentUserIdEcpt() + KEY_EXPOSURE_TWINKLE_BUZZ_CHAT_COUNT

    /**
     * Only the current user's count is reset, because the key includes the current user id.
     */
    fun resetExposureTwinkleBuzzChatCount() {
        SKV.single().putInt(getExposureTwinkleBuzzChatCountKey(), 0)
        "currentCount(): ${getExposureTwinkleBuzzChatCount()}"
    }

    private const val KEY_EXPOSURE_BUZZ_CHAT_COUNT = "exposureBuzzChatCountKey"
    /**
     * Returns 0 when the key has never been written.
     */
    private fun getExposureBuzzChatCount() = SKV.single().getInt(getExposureBuzzChatCountKey(), 0)

    private fun getExposureBuzzChatCountKey() = UserSession.getCurrentUserIdEcpt() + KEY_EXPOSURE_BUZZ_CHAT_COUNT

    fun resetExposureBuzzChatCount() {
        SKV.single().putInt(getExposureBuzzChatCountKey(), 0)
        "currentCount(): ${getExposureBuzzChatCount()}"
    }

    /**
     * 获取或创建一个会话
     */
    fun getOrCreateConversation(toUserId: String): Conversation {
        var conversation = IMManager.getInstance().chatManager.getConversationByTo(toUserId)
        // 没有则按单聊查找，仍没有则创建
        if (conversation == null) {
            conversation = IMManager.getInstance().chatManager.getConversationByTo(toUserId)
            if (conversation == null) {
                conversation = IMManager.getInstance()
                        .chatManager
                        .createConversationWithSource(0, toUserId, true, "BuzzTrace")
            }
        }
        return conversation
    }

    /**
     * 发送消息前在消息中附加轮数信息
     */
    fun attachRoundInfo(message: ImMessage?, conversation: Conversation?) {
        if (message == null || conversation == null) {
            return
        }
        // A countdown is added only when no rounds are recorded and a positive limit time is set.
        // For example, roundCount 0 with chat_limit_time 1000 adds countDownTime 1000, while
        // roundCount 1 adds nothing.
        if (conversation.getExtInt("roundCount") <= 0
                && conversation.getExtLong("chat_limit_time") > 0) {
            message.chatMessage.putTransExt("countDownTime", conversation.getExtLong(
                    "chat_limit_time"))
        }

        val isRoundMessage = ChatRoundCache.isRoundMessage(message)
        // The prefix increment means the stored myMsgCount is the count after this message, for
        // example 2 becomes 3.
        if (isRoundMessage) {
            var myMsgCount = conversation.getExtInt("myMsgCount")
            conversation.putExtValue("myMsgCount", ++myMsgCount)
        }
        val messageRoundCount = ChatRoundCache.countRoundsInSession(conversation)
        val msg = messageRoundCount.toString()
        // The threshold comes from config and defaults to 5. With 3 rounds the message gets
        // clientRoundCount 3; with 6 rounds the key is not set.
        val autoReplyRoundCount = ConfigCenter.getInt("autoReplyRoundCount", 5)!!
        if (messageRoundCount <= autoReplyRoundCount) {
            message.chatMessage.putTransExt("clientRoundCount", messageRoundCount)
        }

        // Marks messages sent from conversations that ConversationCache reports as sep
        // conversations.
        if (ConversationCache.getInstance().isSepConversation(conversation)) {
            message.chatMessage.putTransExt("sepListMsgSource", 1)
        }

        // For this one user id, clientRoundCount is set to myMsgCount. Because this comes after
        // the round check, it replaces any value set above.
        if ("204268300" == conversation.getToUserId()) {
            message.chatMessage.putTransExt("clientRoundCount", conversation.getExtInt("myMsgCount"))
        }

        // This uses the same 20-round limit as the other exposure method and reports msg_type 1.
        if (messageRoundCount <= 20) {
            chatMessageShowExposure(conversation, 1)
        }
    }

    /**
     * 设置 Buzz 辅助聊天开关
     */
    fun setBuzzAssistChatSwitch(switchAuthorityType: Int) {
        // If no chat increase setting has been loaded, the call returns without doing anything.
        val chatIncreaseBean = ConversationListPresenter.chatIncreaseSetting ?: return
        chatIncreaseBean.buzzAssistChatSwitch = switchAuthorityType
    }
}
