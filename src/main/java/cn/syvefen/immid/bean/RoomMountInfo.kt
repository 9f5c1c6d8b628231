package cn.syvefen.immid.bean

import java.io.Serializable

/** The chat room decorations a user wears: mount, entry animation, chat bubble, card and entry pop animation. */
class RoomMountInfo : Serializable {
    var chatroom_mount: String? = null
    var chatroom_animation: String? = null
    var chatroom_chat_bubble: String? = null
    var chatroom_card: String? = null
    var chatroom_enter_popanimation: String? = null
}
