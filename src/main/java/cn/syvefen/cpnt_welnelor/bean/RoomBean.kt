package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/**
 * What the user chose when creating rooms before (loadRoomHistoryConfig): the last classify,
 * background and play type, and the room names used, each under its classify.
 */
class RoomBean(
    var lastClassifyCode: Int? = null,
    var lastBackgroundId: Long? = null,
    var lastPlayType: String? = null,
    var historyNames: MutableList<HistoryName>? = null
) : Serializable {

    /** A room name used before, under the classify it was created in. */
    class HistoryName(
        var classifyCode: Int = 0,
        var name: String? = null
    ) : Serializable
}
