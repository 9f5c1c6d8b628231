package cn.syvefen.cpnt_welnelor.util

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2

/** Analytics of the room's play mode (chat, KTV, games ...). */
object RoomModeTracker {

    /** A mode-specific event happened in the room; [modeName] is the mode's display name. */
    fun onModeEvent(modeName: String) {
        RingAnalyticsV2.getInstance().onEvent("exp", "ChatRoom_Mode_Exp", mapOf("mode" to modeName))
    }
}
