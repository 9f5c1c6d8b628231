package cn.syvefen.android.chatroom.bean

import java.io.Serializable

/** A party room as the room detail and usage answers describe it. */
class ChatRoomModel : Serializable {
    var id: String? = null
    var roomName: String? = null
    var createFrom: Int? = null
}
