package cn.syvefen.android.chatroom.bean

import java.io.Serializable

/**
 * Answer of message_square/checkGroupInfoStatus: the group's live state before the user is routed
 * to it. groupStatus 0/3: joinable; userJoinStatus 4: already a member; groupFullStatus 1: full.
 * The desc texts are what to show when the group cannot be entered.
 */
class CheckGroupStatusBean : Serializable {
    var data: Data? = null

    class Data : Serializable {
        var groupStatus: Int? = null
        var groupStatusDesc: String? = null
        var userJoinStatus: Int? = null
        var groupFullStatus: Int? = null
        var groupFullStatusDesc: String? = null
    }
}
