package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/**
 * The room's current mode (get room mode, or the mode-change room message): its play type
 * (0 when unset), its group type, and the game being played ([gameId], and [gameInfo], the
 * game's own description as JSON text).
 */
class RoomModeInfo : Serializable {
    var playType: Int = 0
    var groupType: Int = 0
    var gameId: String? = null
    var gameInfo: String? = null
    /** The mode is an H5 (web) game: the room switches to the horizontal game layout for it. */
    var isH5Game: Boolean = false
}
