package cn.syvefen.cpnt_welnelor.ui.chatroom

import cn.syvefen.cpnt_welnelor.alletor.left.adapter.MessageItem

/**
 * The room's public-screen messages, kept when the message list goes away so that they are
 * shown again when the same room ([roomId]) comes back.
 */
data class RoomHistory(
    val roomId: String?,
    val messages: MutableList<MessageItem>?,
)
