package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/**
 * A turtle-soup riddle: its name, the story told to players ([soupText]) and the answer
 * ([soupBase]), its type and tags, whether players may ask yet, and whether it is the one picked
 * in the soup list.
 */
class SoupInfo : Serializable {
    var soupId: Long = 0L
    var soupName: String? = null
    var soupText: String? = null
    var soupBase: String? = null
    var type: Int = 0
    var labels: ArrayList<String>? = null
    var showAskButton: Boolean = false
    var hasSelect: Boolean = false
}
