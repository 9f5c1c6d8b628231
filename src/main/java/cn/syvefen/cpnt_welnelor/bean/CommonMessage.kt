package cn.syvefen.cpnt_welnelor.bean

import im.ImMessage2
import java.io.Serializable

/**
 * The room's view of one IM message (pushed or chat), as the message list and its providers read
 * it: id, type, sender, text and the key/value payload.
 */
class CommonMessage : Serializable {
    var msgId: String? = null
    var type: Int = 0
    var userId: String? = null
    var text: String? = null
    var roomToken: String? = null
    var extMap: MutableMap<String, String>? = null

    /** The visible content: the message text, or the payload's "content" when there is no text. */
    val content: String?
        get() = if (text.isNullOrEmpty()) extMap?.get("content") else text

    /** The sender's role in the room (e.g. "admin"), carried in the payload under "role". */
    val role: String?
        get() = extMap?.get("role")

    /** The payload's "flag" value. */
    val flag: String?
        get() = extMap?.get("flag")

    companion object {
        /** Builds the room view of [msg]; null when there is no message. */
        @JvmStatic
        fun from(msg: ImMessage2?): CommonMessage? {
            if (msg == null) return null
            return CommonMessage().apply {
                msgId = msg.msgId
                type = msg.type
                userId = msg.userId
                text = msg.text
                roomToken = msg.roomToken
                extMap = HashMap(msg.extMap ?: emptyMap())
            }
        }
    }
}
