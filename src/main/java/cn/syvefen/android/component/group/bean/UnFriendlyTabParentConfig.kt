package cn.syvefen.android.component.group.bean

import java.io.Serializable

/**
 * Answer of unFriendlyTabConfig(keys): one config per key; "groupInviteJoin" is the add-member page's.
 */
class UnFriendlyTabParentConfig : Serializable {
    var groupInviteJoin: UnFriendlyTabConfig? = null
}
