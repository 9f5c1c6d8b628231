package cn.syvefen.android.chatroom.bean

import java.io.Serializable

/** Remaining quotas of the user in rooms: rooms still to create, messages still to send. */
class RoomLimitConfig : Serializable {
    var surplusCreateRoomCount: Int = 0
    var msgLimit: Int = 0
}
