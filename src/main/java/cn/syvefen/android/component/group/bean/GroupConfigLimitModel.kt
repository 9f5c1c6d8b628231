package cn.syvefen.android.component.group.bean

import java.io.Serializable

/**
 * Group limits from the server (getGroupConfigLimit): how many members a group may hold, how many
 * groups the user has, manager counts and level links, by the group's acquired right level.
 */
class GroupConfigLimitModel : Serializable {
    /** members a group may hold at the base level */
    var limitSize: Int = 0

    /** groups the user holds now */
    var currSize: Int = 0

    /** managers a group may have at the base level */
    var managerCount: Int = 3

    /** member limit by right level */
    var levelLimitSize: Map<Int, Int>? = null

    /** manager limit by right level */
    var levelManagerCount: Map<Int, Int>? = null

    /** level page link by group level */
    var gmLevelUrls: Map<Int, String>? = null

    var bgUrlVersionSwitch: Boolean? = null

    private var bgUrlSwitch: Boolean? = null

    fun getBgUrlSwitch(): Boolean? = bgUrlSwitch

    fun getLimitSize(rightLevel: Int): Int = levelLimitSize?.get(rightLevel) ?: limitSize

    fun getMangerCount(rightLevel: Int): Int = levelManagerCount?.get(rightLevel) ?: managerCount

    fun getGmLevelUrl(level: Int): String? = gmLevelUrls?.get(level)
}
