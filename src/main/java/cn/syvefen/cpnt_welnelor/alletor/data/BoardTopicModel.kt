package cn.syvefen.cpnt_welnelor.alletor.data

import java.io.Serializable

/**
 * The speed-match blackboard: its text, the per-seat messages ([seats]) and the interval (seconds)
 * at which the board is sent to the room automatically (0: never).
 */
class BoardTopicModel : Serializable {
    var blackboard: String? = null
    var seats: MutableList<BoardSeat>? = null
    var autoSendSeconds: Int? = null
}
