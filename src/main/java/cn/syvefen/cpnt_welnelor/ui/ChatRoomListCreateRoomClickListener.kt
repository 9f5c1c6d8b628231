/*
 * Throttles taps on the list screen's create control, then calls doCheckWork on a new
 * CreateChatRoomRouter and resets the activity's hotTopicId to 0.
 */
package cn.syvefen.cpnt_welnelor.ui

import android.view.View
import android.widget.TextView
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime

internal class ChatRoomListCreateRoomClickListener(
    private val target: View,
    private val interval: Long,
    private val activity: ChatRoomListActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        // The last tap time is read from target, not from v, so with interval 500, taps at 1000
        // and 1400 act only once.
        if (now - target.getLastClickTime() > interval) {
            target.setLastClickTime(now)
            val view = target as TextView
            CreateChatRoomRouter().doCheckWork("", "")
            activity.hotTopicId = 0
        }
    }

}
