package cn.syvefen.android.chatroom.bean

import java.io.Serializable

/**
 * Answer of creating a party room: the note to show when the room was created with the
 * invisibility cloak on (null when there is nothing to say).
 */
class CreateRoomModel : Serializable {
    var createRoomInvisibilityCloakOpenStatusMsg: String? = null
}
