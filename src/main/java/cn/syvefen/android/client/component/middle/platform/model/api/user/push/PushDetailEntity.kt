package cn.syvefen.android.client.component.middle.platform.model.api.user.push

import java.io.Serializable

/**
 * A push for one of the user's other (vice) accounts: which account it is for, who sent it (a user, or a
 * group for "VICE_GROUP_PUSH"), the text and extra values.
 */
data class PushDetailEntity(
    var messageType: String? = null,
    var toViceId: String? = null,
    var fromUserId: String? = null,
    var fromUserName: String? = null,
    var groupId: String? = null,
    var groupName: String? = null,
    var text: String? = null,
    var extMap: String? = null
) : Serializable
