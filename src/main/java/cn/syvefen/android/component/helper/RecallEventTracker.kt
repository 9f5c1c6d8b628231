/*
 * Sends an analytics event when a message of type 35 carries a JSON payload whose messageType is
 * RECALL_NEWS. The event is tagged with the current user's id and the other party's id.
 */
package cn.syvefen.android.component.helper

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.imlib.Conversation
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.JsonMsg
import app.profile.UserSession

object RecallEventTracker {
    /**
     * 撤回事件追踪上报打点
     */
    @JvmStatic
    fun trackRecallEvent(message: ImMessage, conversation: Conversation) {
        val msgType = message.chatMessage?.msgType
        if (msgType != null) {
            if (msgType == 35) {
                // A payload that is not a JsonMsg throws a ClassCastException here. The catch
                // prints it and no event is sent.
                try {
                    val msgContent = message.chatMessage.msgContent as JsonMsg
                    if (msgContent.messageType == "RECALL_NEWS") {
                        val params: HashMap<String, Any> = HashMap()
                        params["uid"] = UserSession.getCurrentUserId()
                        params["tuid"] = message.otherId
                        RingAnalyticsV2.getInstance().onEvent("pef", "MeetToday_DialogBox", params)
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }
}
