package cn.syvefen.cpnt_welnelor.alletor.data

import java.io.Serializable

/**
 * One seat on the speed-match blackboard: its number, whether someone sits there (and who), and
 * the text written for that seat (up to 50 characters).
 */
class BoardSeat : Serializable {
    var seatNo: Int? = null
    var hasPerson: Boolean? = null
    var userId: Long? = null
    var content: String? = null
}
