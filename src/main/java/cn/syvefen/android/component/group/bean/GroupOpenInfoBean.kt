package cn.syvefen.android.component.group.bean

import java.io.Serializable

/**
 * Answer of saving the group's open info (intro, tags, class) or its open switch: success, the
 * server code (200 when done) and the text to show.
 */
class GroupOpenInfoBean : Serializable {
    private var success: Boolean = false
    var code: Int = 0
    var message: String? = null

    fun isSuccess(): Boolean = success
}
