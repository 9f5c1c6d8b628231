package cn.syvefen.cpnt_welnelor.util

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.cpnt_welnelor.alletor.AlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.chatRoomModel

/** Analytics events of the party room that are not tied to one screen element. */
object RoomEventTracker {

    /** The user's consume level went up while in the room [roomId]. */
    fun trackLevelUp(driver: AlleTorDriver?, roomId: String?) {
        RingAnalyticsV2.getInstance().onEvent(
            "exp", "ChatRoom_LevelUp_Exp",
            mapOf("room_id" to (roomId ?: ""), "playType" to (driver?.chatRoomModel?.playType ?: 0))
        )
    }
}
