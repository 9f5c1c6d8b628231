package cn.syvefen.android.chatroom.bean

import cn.syvefen.android.lib.analyticsV2.IPageParams
import java.io.Serializable

/**
 * What the join flow (JoinGroupChecker, JoinGroupChatDialog) needs to know of the group the user
 * asks to join: the group (id, name, avatar, messageType, whether joining needs review, the
 * user's join status), where the request comes from (ApplySource code; the party room and its
 * owner, the inviter, an invitation's applyId) and the page that tracks the click.
 */
class JoinGroupCheckModel : Serializable {
    var groupId: String? = null
    var groupName: String? = null
    var groupAvatarUrl: String? = null
    var messageType: Int? = null
    /** 1: joining needs the owner's review (an application is sent). */
    var needReview: Int? = null
    var joinStatus: Int? = null
    var source: Int? = null
    var roomId: String? = null
    var ownerId: String? = null
    var inviterUserIdEcpt: Int? = null
    var applyId: String? = null
    @Transient
    var iPageParams: IPageParams? = null
}
