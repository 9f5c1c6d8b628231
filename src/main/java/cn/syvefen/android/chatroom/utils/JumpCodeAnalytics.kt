package cn.syvefen.android.chatroom.utils

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2

/**
 * Events of the room-code share dialogs (a room shared outside the app as a code): the dialog was
 * shown, or one of its buttons was tapped. owner is the room owner's id, state "on" when the room
 * is open and "off" when it has closed, action the button ("join", "follow", ...).
 */
object JumpCodeAnalytics {
    @JvmStatic
    fun getTrackClick(owner: String?, state: String, action: String) {
        RingAnalyticsV2.getInstance().onEvent(
            "clk", "RoomJumpCode_Click",
            hashMapOf<String, Any>("owner" to (owner ?: ""), "state" to state, "action" to action)
        )
    }

    @JvmStatic
    fun getTrackExposure(owner: String?, state: String) {
        RingAnalyticsV2.getInstance().onEvent(
            "exp", "RoomJumpCode_Exp",
            hashMapOf<String, Any>("owner" to (owner ?: ""), "state" to state)
        )
    }
}
