package cn.syvefen.android.component.group.bean

import java.io.Serializable

/**
 * Answer of adding, changing or deleting one of the user's schools.
 */
class SetSchoolResult : Serializable {
    var isSuccess: Boolean = false

    /** Message the server wants shown to the user after the change; empty when none. */
    var errorToast: String? = null
}
