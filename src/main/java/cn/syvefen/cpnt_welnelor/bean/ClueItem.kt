package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/**
 * A clue of a turtle-soup game: its id ("-1" for one the host wrote), its text, its kind
 * ([clueType] 0: a clue the host can publish) and whether it has been published to the room.
 */
class ClueItem : Serializable {
    var clueId: String = ""
    var clueText: String? = null
    var clueType: Int = 0
    var published: Boolean? = null
}
