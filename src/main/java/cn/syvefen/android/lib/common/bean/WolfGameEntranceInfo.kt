/*
 * Serializable entry description holding display flags, a notice text and a list of start and end
 * time strings.
 */
package cn.syvefen.android.lib.common.bean

import java.io.Serializable

class WolfGameEntranceInfo : Serializable {
    // 是否投放 1为投放
    var isCommercialize = 0
        private set
    var isShow = 0
        private set
    var notice: String? = null
    /**
     * Times stay as raw strings; nothing here parses them.
     */
    var timeList: List<WolfGameTime>? = null
        private set

    class WolfGameTime : Serializable {
        var startTime: String? = null
        var endTime: String? = null
    }
}
