/*
 * Throttles taps on a list screen control: an accepted tap logs the random icon click through
 * RoomChatEventUtilsV2 and then asks the activity to start random matching.
 */
package cn.syvefen.cpnt_welnelor.ui

import android.view.View
import android.widget.TextView
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime

internal class ChatRoomListEventClickListener(
    private val target: View,
    private val interval: Long,
    private val activity: ChatRoomListActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        // The check is strictly greater, so a tap exactly interval ms after the last one still
        // counts as too soon.
        if (now - target.getLastClickTime() > interval) {
            target.setLastClickTime(now)
            val view = target as TextView
            RoomChatEventUtilsV2.trackRandomIconClick()
            activity.startRandomMatch()
        }
    }

}
