package cn.syvefen.android.component.group.bean

import java.io.Serializable

/**
 * Answer of the invite and join-review calls: success, the server code (200 when done) and the text
 * to show.
 */
class UnFriendlyCommonResult : Serializable {
    var success: Boolean = false
    var code: Int = 0
    var desc: String? = null
}
