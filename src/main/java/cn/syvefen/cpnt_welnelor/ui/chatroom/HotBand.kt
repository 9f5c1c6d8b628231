package cn.syvefen.cpnt_welnelor.ui.chatroom

import java.io.Serializable

/**
 * The room's hot-list notice as the room message carries it: the text shown, and whether the room
 * is on the hot list now ([roomIsOnHot] "yes": a happy face, otherwise a sad one).
 */
class HotBand : Serializable {
    var roomIsOnHot: String? = null
    var noticeContent: String? = ""
}
