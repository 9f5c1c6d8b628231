package cn.syvefen.android.component.signal

import java.io.Serializable

/**
 * The content of a "signal_reply" message: where the reply card shows (chatAvatarPosition 1: on
 * the chat head, so the reply is held until the user answers), the reply text, when it was sent
 * and the post it answers.
 */
data class SignalReplyPayload(
    var chatAvatarPosition: Int? = null,
    var replyContent: String? = null,
    var sendMsgTime: Long? = null,
    var postIdEcpt: String? = null,
) : Serializable
