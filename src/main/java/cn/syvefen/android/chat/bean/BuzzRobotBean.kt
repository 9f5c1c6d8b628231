/*
 * Serializable holder pairing a required session id with an optional tip and mutable replies.
 */
package cn.syvefen.android.chat.bean

import java.io.Serializable

data class BuzzRobotBean(
    val sessionId: String, // 当前session id
    val buzzRecTip: String? = null,
    var replyMsgList: ArrayList<ChatBuzzReplyBean>? = null
): Serializable
