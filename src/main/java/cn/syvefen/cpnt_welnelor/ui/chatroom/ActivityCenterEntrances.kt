/*
 * Wraps a list of activity-center entrances as one immutable value.
 */
package cn.syvefen.cpnt_welnelor.ui.chatroom

import cn.syvefen.cpnt_welnelor.bean.ActivityCenterEntrance

data class ActivityCenterEntrances(
    val entrances: List<ActivityCenterEntrance>
)
