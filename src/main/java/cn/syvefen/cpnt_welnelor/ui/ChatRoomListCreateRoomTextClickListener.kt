/*
 * Handles taps the same way as the other create listener: once the throttle passes, it calls
 * doCheckWork on a new CreateChatRoomRouter and then sets the activity's hotTopicId to 0.
 */
package cn.syvefen.cpnt_welnelor.ui

import android.view.View
import android.widget.TextView
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime

internal class ChatRoomListCreateRoomTextClickListener(
    private val target: View,
    private val interval: Long,
    private val activity: ChatRoomListActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (now - target.getLastClickTime() > interval) {
            // The time is stored before acting, so the next window starts from this accepted tap.
            target.setLastClickTime(now)
            val view = target as TextView
            CreateChatRoomRouter().doCheckWork("", "")
            activity.hotTopicId = 0
        }
    }

}
