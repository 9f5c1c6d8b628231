/*
 * Pairs an optional room ID with that room's list of message items.
 */
package cn.syvefen.cpnt_welnelor.ui.chatroom

import cn.syvefen.cpnt_welnelor.alletor.left.adapter.MessageItem

data class RoomHistoryMsg(
    val roomId: String?,
    val msgs: List<MessageItem>
)
