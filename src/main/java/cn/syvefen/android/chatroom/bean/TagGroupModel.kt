/*
 * Serializable, mutable result of a paged group lookup; every field has a default, so an empty
 * instance is usable.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

class TagGroupModel : Serializable {
    var code: Int = 0
    var groupBasicInfoDTOS: List<GroupClassifyDetailBean>? = null
    var hasNext: Boolean = false
    var totalSize: Int? = 0
    var searchId: String = "-1"
    var success: Boolean? = false

}
