package cn.syvefen.android.component.group.bean

import java.io.Serializable

/**
 * Answer of removing members from a group: result is true when they are out.
 */
class GroupExitRes : Serializable {
    var result: Boolean? = null
    /** Why the removal failed, shown to the user when present. */
    var failedDesc: String? = null
}
