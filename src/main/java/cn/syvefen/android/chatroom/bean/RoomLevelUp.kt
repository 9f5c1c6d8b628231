package cn.syvefen.android.chatroom.bean

import java.io.Serializable

/**
 * A room user reaching a new consume level (the level-up notice shown in the room): who
 * ([userId], [name]) and the level reached.
 */
class RoomLevelUp : Serializable {
    var userId: String? = null
    var name: String? = null
    var level: Int = 0
}
