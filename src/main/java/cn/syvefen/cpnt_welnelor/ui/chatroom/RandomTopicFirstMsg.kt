/*
 * Wraps a single mutable message id string as a data value.
 */
package cn.syvefen.cpnt_welnelor.ui.chatroom

data class RandomTopicFirstMsg(
    var msgId: String
)
