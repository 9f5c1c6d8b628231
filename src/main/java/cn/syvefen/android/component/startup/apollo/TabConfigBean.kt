/*
 * Serializable mutable bean holding a start/end time window and two jump links, defaulting to zero
 * times and empty links.
 */
package cn.syvefen.android.component.startup.apollo

import java.io.Serializable

class TabConfigBean : Serializable {
    var startTime: Long = 0
    var endTime: Long = 0
    /**跳转链接**/
    var jumpUrl: String = ""
    /**女性跳转链接**/
    var femaleJumpUrl: String = ""
    }
