package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/**
 * Result of switching how the user is in a room (for example from preview to joined): whether it
 * worked, and if not the failure code (30 is left to the caller) and its text.
 */
class ChangeJoinModel(
    var joinResult: Boolean = false,
    var joinFailedCode: Int? = null,
    var joinFailedDesc: String? = null
) : Serializable
