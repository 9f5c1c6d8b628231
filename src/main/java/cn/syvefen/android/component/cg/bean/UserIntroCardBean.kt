/*
 * Serializable data for a user's intro card: nullable text fields and lists, counters that start
 * at zero, and an isOpen flag that defaults to false.
 */
package cn.syvefen.android.component.cg.bean

import java.io.Serializable

class UserIntroCardBean : Serializable {
    var userId: String? = null
    var avatarName: String? = null
    var avatarColor: String? = null
    var signature: String? = null
    var planet: String? = null
    var attractiveNum: Int = 0
    var postCnt: Int = 0
    var attractiveList: MutableList<String>? = null
    var registerDays: Int = 0
    var userJoinGroupTxt: String? = null
    var postAttachmentsList: MutableList<String>? = null
    var isOpen: Boolean = false

}
