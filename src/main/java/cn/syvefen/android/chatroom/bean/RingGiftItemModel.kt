package cn.syvefen.android.chatroom.bean

import java.io.Serializable

/** A user shown on a gift/rank board: the avatar to draw and its background colour. */
class RingGiftItemModel : Serializable {
    var avatarName: String? = null
    var background: String? = null
}
