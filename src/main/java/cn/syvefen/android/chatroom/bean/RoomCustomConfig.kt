package cn.syvefen.android.chatroom.bean

import java.io.Serializable

/** Settings the owner chose for the room; closeGiftEffect "1" turns the gift effects off. */
class RoomCustomConfig : Serializable {
    var closeGiftEffect: String? = null
}
