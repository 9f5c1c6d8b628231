package cn.syvefen.android.chatroom.bean

import java.io.Serializable

/** Result of a room operation answered with a code: 1001 = done, otherwise [resultDesc] says why not. */
class RoomRandomResultBean(
    var resultCode: Int = 0,
    var resultDesc: String? = null
) : Serializable
