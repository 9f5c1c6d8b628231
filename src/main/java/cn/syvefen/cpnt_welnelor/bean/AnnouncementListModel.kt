package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/** The room notices (announcements) list: the notices and whether the user may post one. */
class AnnouncementListModel : Serializable {
    var groupPartyNoticeDetailModels: MutableList<AnnouncementInfo>? = null
    var canCreate: Boolean? = null

    /**
     * One notice: its text and time, the poster (id, name, avatar), whether it is the user's own,
     * and whether the user follows the poster / gets reminded of the poster's parties.
     */
    class AnnouncementInfo : Serializable {
        var content: String? = null
        var lastCreateTime: String? = null
        var name: String? = null
        var icon: String? = null
        var targetUserId: String? = null
        var selfNotice: Boolean? = null
        var partyNoticed: Boolean? = null
        var followed: Boolean? = null
    }
}
