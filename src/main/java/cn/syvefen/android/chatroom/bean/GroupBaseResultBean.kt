package cn.syvefen.android.chatroom.bean

import java.io.Serializable

/**
 * Answer of group and room actions (report, create checks): whether it went through, or the
 * failure code and text; roomId names the room already open when creating is refused.
 */
class GroupBaseResultBean : Serializable {
    var result: Boolean = false
    var success: Boolean = false
    var desc: String? = null
    var failedCode: Int = 0
    var failedDesc: String? = null
    var roomId: String? = null
}
