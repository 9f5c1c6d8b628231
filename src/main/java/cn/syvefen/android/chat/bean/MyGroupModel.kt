package cn.syvefen.android.chat.bean

import java.io.Serializable

/**
 * One page of "my groups": the groups of the page, its number and whether another follows, with
 * how many groups I own, manage and am a member of (the tab counts).
 */
class MyGroupModel : Serializable {
    var curPageNum: Int = 0
    var hasNext: Boolean = false
    var followGroupModels: ArrayList<FollowGroupModel>? = null
    var masterTotal: Int? = null
    var managerTotal: Int? = null
    var commonTotal: Int? = null
}
