package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/** Why joining a room failed: a code ("A1000x" audio, "S1000x" server) and a message. */
class ChatRoomError : Serializable {
    var code: String? = null
    var msg: String? = null
}
