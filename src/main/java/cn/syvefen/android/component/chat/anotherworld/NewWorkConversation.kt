/*
 * Holds one conversation's list-display data. As a data class, its equality and hashCode use only
 * sessionId and toUserId, not the body fields.
 */
package cn.syvefen.android.component.chat.anotherworld

import java.io.Serializable

data class NewWorkConversation(
    var sessionId: String,
    var toUserId: String
) : Serializable {
    var timeStamp: Long = 0
    var unReadCount = 0
    var lastMsgText: String? = ""
    var avatar: String? = ""
    var bgColor: String? = ""
    var commodityUrl: String? = ""
    var signature: String? = ""
    var sex: String? = ""
}
