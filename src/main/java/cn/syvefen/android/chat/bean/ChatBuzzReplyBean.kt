/*
 * Serializable reply entry whose four string fields default to empty strings, not null.
 */
package cn.syvefen.android.chat.bean

import java.io.Serializable

data class ChatBuzzReplyBean(
    var replyMsg: String? = "",
    var msgType: String? = "",
    var docId: String? = "",
    var pBuzz: String? = "",
): Serializable {}
