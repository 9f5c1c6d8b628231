package cn.syvefen.android.chatroom.bean

import java.io.Serializable

/** Login token of the room's audio channel; rtcCode "0" is zego, anything else agora. */
class AudioAuthInfo : Serializable {
    var token: String? = null
    var rtcCode: String? = null
}
