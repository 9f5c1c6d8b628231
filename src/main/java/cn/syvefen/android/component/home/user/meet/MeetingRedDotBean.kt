package cn.syvefen.android.component.home.user.meet

import java.io.Serializable

/**
 * Red-dot scene of the meeting entry: the scene ids it came from and its parsed business data.
 */
data class MeetingRedDotBean(
    val id: String?,
    val positionDetailCode: String?,
    val sceneCode: String?,
    val bizData: MeetingRedDotBizBean?
) : Serializable
