package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/**
 * One lucky bag (fortune bag) the user holds for a room: its level (which names its reward), how
 * many people can share it, how many gifts it holds, its picture, and the list's selection state.
 */
class LuckBagModel : Serializable {
    var luckyLevel: Int? = null
    var level: Int = 0
    var partCount: Int? = null
    var luckyBagGiftSize: Int? = null
    var picUrl: String? = null
    /** The card background image of the bag in the gift panel list. */
    var backgroundUrl: String? = null
    var selected: Boolean = false
}
