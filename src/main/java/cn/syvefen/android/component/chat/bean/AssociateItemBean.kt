/*
 * Serializable suggestion entry: msgContent and pBuzz default to null, other strings to empty,
 * type and buzzType to 0.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

data class AssociateItemBean(
    var msgContent: String? = null,
    var pBuzz: String? = null,
    var replyMsg: String? = "",
    var msgType: String? = "",
    var docId: String? = "",
    var type: Int = 0,
    var buzzType: Int = 0,
    var toUserId: String? = "",
) : Serializable {
}
