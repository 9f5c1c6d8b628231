/*
 * Sends outgoing chat messages either through the IM chat manager or through an HTTP call that
 * asks the server to deliver the message for the current user. sendToServer chooses the route.
 * Messages whose content type is not 35, or that isCardMessage or isMusicMessage accept, go to
 * sendDirect. Type-35 JSON messages whose messageType passes isGiftNotifyType are posted by
 * sendToServer itself, and everything else goes to chatManager.sendMessage. Both HTTP paths attach
 * a countdown, serialize the ext map, notify sendCallbacks, issue the request and then store the
 * message locally. The HTTP result later updates the status, the stored copy, the per-message
 * callback, ChatManager and the event bus.
 */
package cn.syvefen.android.chat.utils

import android.text.TextUtils
import app.eventbus.EventBusHelper
import app.http.HttpCallback
import app.model3.CameraMessage
import app.profile.UserSession
import cn.syvefen.android.chat.api.IUserApi
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.imlib.ChatManager
import cn.syvefen.imlib.Conversation
import cn.syvefen.imlib.IMManager
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.ImMessage.MsgStatusCallBack
import cn.syvefen.imlib.msg.chat.JsonMsg
import cn.cynevel.insight.log.core.SLogHolder
import java.io.Serializable
import kotlin.jvm.JvmStatic
import app.util2.GsonUtils2

/**
 * @description 服务器消息发送器
 *
 */
object ServerMessageSender {


    /**
     * Listeners held by the object itself; notifyCallbacks calls each one in list order just
     * before every HTTP send request, and callers add or remove entries directly.
     */
    val sendCallbacks: ArrayList<SendMsgCallback> = ArrayList()

    /**
     * Messages whose JSON type is guard_prop_gift are not stored. For any other message, the
     * conversation for the recipient is looked up and created if missing, so the message always
     * has a conversation to be added to.
     */
    private fun storeMessage(imMessage: ImMessage){
        if (!isNotGuardProp(imMessage)){
            return
        }
        // 未建立会话，建立会话
        var conversation = IMManager.getInstance().chatManager.getConversationByTo(imMessage.to)
        if (conversation == null) {
            conversation = IMManager.getInstance().chatManager.createConversationWithSource(
                0,
                imMessage.to,
                true,
                "SendServer"
            )
        }
        // 存库
        conversation?.addLocalMessage(imMessage)
    }

    /**
     * Returns false only for JsonMsg content whose messageType is guard_prop_gift. A null message,
     * non-JSON content or a thrown exception all give true. isMusicMessage accepts
     * guard_prop_gift, so those messages take the HTTP path but are never stored.
     */
    private fun isNotGuardProp(imMessage: ImMessage?): Boolean {
        try {
            if ((imMessage?.chatMessage?.msgContent as? JsonMsg)?.messageType ==
                "guard_prop_gift"
            ) {
                return false
            }
        } catch (e: Throwable) {
        }
        return true
    }

    /**
     * A null message is ignored, so listeners never receive null from here.
     */
    private fun notifyCallbacks(imMessage: ImMessage?) {
        if (imMessage == null) return
        for (sendMsgCallback in sendCallbacks) {
            sendMsgCallback.onSendMsg(imMessage)
        }
    }

    @JvmStatic
    fun sendToServer(imMessage: ImMessage) {
        // For example, type 8 with both trans ext strings set passes isMusicMessage and goes to
        // sendDirect. Type 35 without them falls through to the JSON check below.
        if (imMessage.chatMessage == null || imMessage.chatMessage.getMsgType() != 35 ||
            isCardMessage(imMessage) || isMusicMessage(imMessage)
        ) {
            sendDirect(imMessage)
            return
        }
        var msg: JsonMsg? = null
        try {
            // Content that is not a JsonMsg throws on the cast, which leaves msg null and routes
            // the message to the plain IM send at the end.
            msg = imMessage.chatMessage.msgContent as JsonMsg
        } catch (ignore: Throwable) {
        }
        if (msg != null) {
            // A null messageType becomes an empty string, which isGiftNotifyType rejects.
            if (isGiftNotifyType(msg.messageType ?: "")) {
                val conversation: Conversation? =
                    IMManager.getInstance().chatManager.getConversationByTo(imMessage.to)
                // The countdown is added only when the conversation exists, roundCount is 0 or
                // less and chat_limit_time is positive. For example, roundCount 0 and a limit of
                // 300 puts countDownTime 300 on the message before the request is built.
                if (conversation != null && conversation.getExtInt("roundCount") <= 0) { // 无回合记录且有限时时，附带倒计时
                    if (conversation.getExtLong("chat_limit_time") > 0) {
                        imMessage.chatMessage.putTransExt(
                            "countDownTime",
                            conversation.getExtLong("chat_limit_time")
                        )
                    }
                }
                // Stays an empty string when the ext map is empty; otherwise it holds the map as
                // JSON.
                var tranmsgData = ""
                if (imMessage.chatMessage.extMap.isNotEmpty()) {
                    tranmsgData = GsonUtils2.toJson(imMessage.chatMessage.extMap)
                }
                notifyCallbacks(imMessage)
                // Sends the encrypted recipient and sender ids, the JSON type and content, the
                // mapped type code, the message id, the chat source and the ext JSON.
                ApiConstants.CHAT.request(
                    ApiConstants.CHAT.createService(IUserApi::class.java).sendMsgFromServer(
                        UserSession.encryptUserIdValue(imMessage.to),
                        UserSession.getCurrentUserIdEcpt(),
                        msg.messageType,
                        msg.content,
                        getMsgTypeCode(imMessage),
                        imMessage.msgId,
                        getChatImSource(imMessage.to),
                        tranmsgData
                    ),
                    object : HttpCallback<Boolean?>() {
                        // The Boolean result is not inspected, so any successful response marks
                        // the message with status 4. The stored copy, the per-message callback,
                        // ChatManager and the event bus are then told in that order.
                        override fun onNext(result: Boolean?) {
                            imMessage.msgStatus = 4
                            val conversation: Conversation? =
                                IMManager.getInstance().chatManager
                                    .getConversationByTo(imMessage.to)
                            if (conversation != null) {
                                conversation.updateMessage(imMessage)
                            }
                            val callback: MsgStatusCallBack? = imMessage.msgStatusCallBack
                            if (callback != null) {
                                callback.onStatusChange(4, "")
                            }

                            ChatManager.getInstance().notifySendStatusAsync(true, imMessage, "")
                            EventBusHelper.post(CameraMessage(206))
                        }

                        // Mirrors onNext with status 5 and passes the error text, or an empty
                        // string for the per-message callback when it is null.
                        override fun onError(code: Int, message: String?) {
                            super.onError(code, message)
                            imMessage.msgStatus = 5
                            val conversation: Conversation? =
                                IMManager.getInstance().chatManager
                                    .getConversationByTo(imMessage.to)
                            if (conversation != null) {
                                conversation.updateMessage(imMessage)
                            }
                            val callback: MsgStatusCallBack? = imMessage.msgStatusCallBack
                            if (callback != null) {
                                callback.onStatusChange(5, message ?: "")
                            }
                            ChatManager.getInstance()
                                .notifySendStatusAsync(false, imMessage, message)
                            EventBusHelper.post(CameraMessage(206))
                        }
                    })

                // Runs right after the request call returns, whatever the later result, so the
                // message is stored before its final status is known.
                storeMessage(imMessage)

                return
            }
        }
        // Reached by type-35 messages whose content is not JSON or whose type is not a gift notify
        // type.
        IMManager.getInstance().chatManager.sendMessage(imMessage)
    }

    /**
     * Handles every message sendToServer does not treat as a gift notify. Only card or music
     * messages go over HTTP here; the rest use the normal IM send.
     */
    private fun sendDirect(imMessage: ImMessage?) {
        if (imMessage == null) {
            return
        }
        if (!(isCardMessage(imMessage) || isMusicMessage(
                imMessage
            ))
        ) {
            IMManager.getInstance().chatManager.sendMessage(imMessage)
            return
        }

        val conversation: Conversation? =
            IMManager.getInstance().chatManager.getConversationByTo(imMessage.to)
        if (conversation != null && conversation.getExtInt("roundCount") <= 0) { // 无回合记录且有限时时，附带倒计时
            if (conversation.getExtLong("chat_limit_time") > 0) {
                imMessage.chatMessage.putTransExt(
                    "countDownTime",
                    conversation.getExtLong("chat_limit_time")
                )
            }
        }

        // Picks the first listener whose onInterceptSendAndFail returns true. Null listeners, or a
        // null listener list, give no interceptor.
        val interceptor = IMManager.getInstance().imMessageSendStatusListeners?.firstOrNull {
            it?.onInterceptSendAndFail(imMessage) == true
        }
        if (interceptor != null) {
            SLogHolder.logger.w(
                "Chat-Log",
                "服务器发送消息被前置拦截：${imMessage.msgId}, 发送给: ${imMessage.to}"
            )
            // An intercepted message is marked failed and stored and everyone is told. No HTTP
            // request is made and sendCallbacks are not notified.
            imMessage.msgStatus = 5
            storeMessage(imMessage)
            if (conversation != null) {
                conversation.updateMessage(imMessage)
            }
            val callback: MsgStatusCallBack? = imMessage.msgStatusCallBack
            callback?.onStatusChange(5, "服务器发送消息被前置拦截")
            ChatManager.getInstance().notifySendStatusAsync(
                false,
                imMessage,
                "服务器发送消息被前置拦截"
            )
            EventBusHelper.post(CameraMessage(206))
            return
        }

        var tranmsgData = ""
        if (imMessage.chatMessage.extMap.isNotEmpty()) {
            tranmsgData = GsonUtils2.toJson(imMessage.chatMessage.extMap)
        }

        notifyCallbacks(imMessage)
        // Unlike the gift path, the type and content come from the MSG_TYPE_KEY and MSG_TRANS_DATA
        // trans ext strings. isCardMessage and isMusicMessage already required both to be
        // non-empty.
        ApiConstants.CHAT.request(
            ApiConstants.CHAT.createService(IUserApi::class.java).sendMsgFromServer(
                UserSession.encryptUserIdValue(imMessage.to),
                UserSession.getCurrentUserIdEcpt(),
                imMessage.chatMessage?.getStringTransExt("MSG_TYPE_KEY"),
                imMessage.chatMessage?.getStringTransExt("MSG_TRANS_DATA"),
                getMsgTypeCode(imMessage),
                imMessage.msgId,
                getChatImSource(imMessage.to),
                tranmsgData
            ),
            SendStatusSubscriber(imMessage)
        )

        // As in sendToServer, storing happens after the request is issued and before its result
        // arrives.
        storeMessage(imMessage)

    }

    /**
     * Maps content type 32 to "28", 8 to "7" and 35 to "32". Any other type sends an empty code.
     */
    private fun getMsgTypeCode(imMessage: ImMessage): String {
        return when (imMessage.chatMessage.msgType) {
            32 -> {
                "28"
            }

            8 -> {
                "7"
            }

            35 -> {
                "32"
            }

            else -> {
                ""
            }

        }
    }

    /**
     * Returns the conversation's chatIMSource ext as text, or an empty string when no conversation
     * exists for the recipient.
     */
    fun getChatImSource(toUserId: String): String {
        val conversation: Conversation =
            IMManager.getInstance().chatManager.getConversationByTo(toUserId)
                ?: return ""
        return conversation.getExtInt("chatIMSource").toString() + ""
    }

    /**
     * Both trans ext strings must be non-empty first. Then content type 32, or JSON content with
     * one of the listed messageType values, counts as a card.
     */
    fun isCardMessage(imMessage: ImMessage?): Boolean {
        if (TextUtils.isEmpty(imMessage?.chatMessage?.getStringTransExt("MSG_TRANS_DATA"))) {
            return false
        }
        if (TextUtils.isEmpty(imMessage?.chatMessage?.getStringTransExt("MSG_TYPE_KEY"))) {
            return false
        }
        var msg: JsonMsg? = null
        try {
            // A failed cast leaves msg null, so only the content type check below can return true.
            msg = imMessage?.chatMessage?.msgContent as JsonMsg
        } catch (ignore: Throwable) {
        }
        if (imMessage?.chatMessage?.msgType == 32) {
            return true
        }
        if (msg?.messageType == "refer_reply_card") {
            return true
        }
        if (msg?.messageType == "soul_user_back_card") {
            return true
        }
        if (msg?.messageType == "topic_recommend") {
            return true
        }
        if (msg?.messageType == "bubble_explode") {
            return true
        }
        if (msg?.messageType == "qq_music") {
            return true
        }
        if (msg?.messageType == "Invite_GroupChat") {
            return true
        }
        return false
    }

    /**
     * Same preconditions as isCardMessage, but with content type 8 and its own list of JSON
     * message types.
     */
    fun isMusicMessage(imMessage: ImMessage?): Boolean {
        if (TextUtils.isEmpty(imMessage?.chatMessage?.getStringTransExt("MSG_TRANS_DATA"))) {
            return false
        }
        if (TextUtils.isEmpty(imMessage?.chatMessage?.getStringTransExt("MSG_TYPE_KEY"))) {
            return false
        }
        var msg: JsonMsg? = null
        try {
            msg = imMessage?.chatMessage?.msgContent as JsonMsg
        } catch (ignore: Throwable) {
        }
        if (imMessage?.chatMessage?.msgType == 8) {
            return true
        }
        if (msg?.messageType == "recommend_moment") {
            return true
        }
        if (msg?.messageType == "guard_prop_gift") {
            return true
        }
        if (msg?.messageType == "share_musicstory_post") {
            return true
        }
        if (msg?.messageType == "dice_game_invide") {
            return true
        }
        if (msg?.messageType == "share_music_post") {
            return true
        }
        return false

    }

    /**
     * Exact, case-sensitive match against the two accepted type strings.
     */
    fun isGiftNotifyType(type: String): Boolean {
        if (type == "gift_notify") {
            return true
        }
        if (type == "Invate_ChatRoom") {
            return true
        }
        return false
    }

    /**
     * Applies the HTTP result for sendDirect, with the same status values and notification order
     * as the callback inside sendToServer.
     */
    private class SendStatusSubscriber(private val message: ImMessage) :
        HttpCallback<Boolean?>() {
        override fun onNext(result: Boolean?) {
            message.msgStatus = 4
            val conversation: Conversation? =
                IMManager.getInstance().chatManager.getConversationByTo(message.to)
            if (conversation != null) {
                conversation.updateMessage(message)
            }
            val callback: MsgStatusCallBack? = message.msgStatusCallBack
            if (callback != null) {
                callback.onStatusChange(4, "")
            }

            ChatManager.getInstance().notifySendStatusAsync(true, message, "")
            EventBusHelper.post(CameraMessage(206))
        }

        override fun onError(code: Int, message: String?) {
            super.onError(code, message)
            this.message.msgStatus = 5
            val conversation: Conversation? =
                IMManager.getInstance().chatManager.getConversationByTo(this.message.to)
            if (conversation != null) {
                conversation.updateMessage(this.message)
            }
            val callback: MsgStatusCallBack? = this.message.msgStatusCallBack
            if (callback != null) {
                callback.onStatusChange(5, message ?: "")
            }

            ChatManager.getInstance().notifySendStatusAsync(false, this.message, message)
            EventBusHelper.post(CameraMessage(206))
        }
    }

    /**
     * Serializable holder for a nullable list of message type strings.
     */
    data class SendingData(
        val msgType: List<String>?
    ) : Serializable

    /**
     * Called with each message that takes an HTTP path, before its request is issued.
     */
    interface SendMsgCallback {
        fun onSendMsg(message: ImMessage?)
    }
}
