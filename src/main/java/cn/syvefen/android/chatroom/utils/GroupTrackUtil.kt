package cn.syvefen.android.chatroom.utils

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2

/** Events of the group lists: a group card shown under the list's event key. */
class GroupTrackUtil private constructor() {

    fun reportGroupExposure(eventKey: String, groupId: Long) {
        RingAnalyticsV2.getInstance().onEvent("exp", eventKey, mapOf("groupId" to groupId.toString()))
    }

    companion object {
        @JvmStatic
        val instance: GroupTrackUtil by lazy { GroupTrackUtil() }
    }
}
