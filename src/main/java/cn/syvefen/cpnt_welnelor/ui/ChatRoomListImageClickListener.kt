/*
 * Throttled tap handler whose only effect, once more than interval ms have passed since the last
 * accepted tap, is to call the activity's hideTipBanner.
 */
package cn.syvefen.cpnt_welnelor.ui

import android.view.View
import android.widget.ImageView
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime

internal class ChatRoomListImageClickListener(
    private val target: View,
    private val interval: Long,
    private val activity: ChatRoomListActivity
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (now - target.getLastClickTime() > interval) {
            target.setLastClickTime(now)
            val view = target as ImageView
            // Every accepted tap calls hideTipBanner again, and nothing here checks whether the
            // banner is already hidden.
            activity.hideTipBanner()
        }
    }

}
