package cn.syvefen.android.chatroom.bean

import java.io.Serializable

/** The card shown for a group-match result. */
class GroupMatchCardInfo : Serializable {
    /** The match entry's id; the match page is opened with it. */
    var iconId: Long? = null
    var iconUrl: String? = null
    var iconName: String? = null
    /** Big icon shown on the match page (GroupMatchRequest.detailIconUrl). */
    var detailIconUrl: String? = null
    var subtitle: String? = null
    var buttonColor: String? = null
}
