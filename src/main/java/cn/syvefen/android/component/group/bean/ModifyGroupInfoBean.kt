package cn.syvefen.android.component.group.bean

import java.io.Serializable

/**
 * Answer of setGroupConfig (notice, top, push and other group settings): success and the text to show.
 */
class ModifyGroupInfoBean : Serializable {
    var success: Boolean = false
    var msg: String? = null
}
