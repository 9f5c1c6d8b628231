package cn.syvefen.android.chatroom.bean

import java.io.Serializable

/**
 * One tab of the invite/share sheet: its label and the kind of page it opens
 * (1 outside the app, 2 close friends, 3 recent chats, 4 group chats, 5 my moments).
 */
data class ShareTab(
    var name: String = "",
    var type: Int? = null
) : Serializable
