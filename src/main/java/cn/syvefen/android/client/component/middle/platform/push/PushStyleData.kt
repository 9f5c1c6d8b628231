package cn.syvefen.android.client.component.middle.platform.push

import java.io.Serializable

/**
 * Data of the visitor notification style: its title, the top visitor and the other visitors.
 */
data class PushStyleData(
    var styleTitle: String? = null,
    var topUser: VisitorUserData? = null,
    var otherUserList: MutableList<VisitorUserData?>? = null
) : Serializable
