/*
 * Holds a single open/closed flag, which defaults to open.
 */
package cn.syvefen.cpnt_welnelor.ui.chatroom

data class ChatRoomDistribute(var isOpen: Boolean = true)
