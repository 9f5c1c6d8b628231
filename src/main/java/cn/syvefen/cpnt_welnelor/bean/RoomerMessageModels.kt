package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/**
 * The party room's members as the "create a group chat" page lists them
 * (room/getGroupChatForMessageGroup): owner, admins, people on the mic, people the viewer follows
 * and the rest.
 */
class RoomerMessageModels : Serializable {
    var roomerMessageModelList: List<RoomerMessageModel>? = null

    /** One room member. */
    class RoomerMessageModel : Serializable {
        var userId: String? = null
        var signature: String? = null
        var avatarName: String? = null
        var avatarColor: String? = null
        /** The avatar pendant's image. */
        var commodityUrl: String? = null
        /** 1 owner, 2 member, 3 admin. */
        var role: Int = 0
        /** 1 when the member is on the mic. */
        var microState: Int = 0
        /** The member's own mic switch while on the mic (1 open). */
        var microSwitchState: Int = 0
        /** Whether the viewer follows this member. */
        var myFollow: Boolean = false
    }
}
