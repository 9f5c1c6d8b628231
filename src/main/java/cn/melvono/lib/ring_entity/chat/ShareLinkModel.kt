package cn.melvono.lib.ring_entity.chat

import java.io.Serializable

/**
 * A chat (private or group) that a web page may share a link into: its id, kind ("chat" or
 * "chatGroup"), head image, name and the time of its last message.
 */
class ShareLinkModel : Serializable {
    var dataId: String? = null
    var dataType: String? = null
    var headUrl: String = ""
    var name: String = ""
    var sessionTime: Long = 0
}
