/*
 * Serializable payload holding a nullable flag that says whether to show the meet button.
 */
package cn.syvefen.android.component.home.user.meet

import java.io.Serializable

data class MeetingRedDotBizBean(
    val showMeetButton: Boolean?
): Serializable
