package cn.syvefen.android.chatroom.bean

import java.io.Serializable

/** Answer of the group/party operations: whether it went through and the toast to show. */
open class HttpNormalResult : Serializable {
    var status: Boolean = false
    var toast: String? = null
}
