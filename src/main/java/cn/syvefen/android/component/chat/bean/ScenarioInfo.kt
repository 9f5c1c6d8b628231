package cn.syvefen.android.component.chat.bean

import java.io.Serializable

/**
 * A masked-chat play scenario with its roles.
 */
data class ScenarioInfo(
    var roleList: ArrayList<RoleData>? = null
) : Serializable
