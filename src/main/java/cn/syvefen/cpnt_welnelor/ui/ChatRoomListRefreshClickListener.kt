/*
 * An accepted tap records a more-function click on the activity and then shows its more menu; taps
 * that come within interval are dropped.
 */
package cn.syvefen.cpnt_welnelor.ui

import android.view.View
import android.widget.ImageView
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime

internal class ChatRoomListRefreshClickListener(
    private val target: View,
    private val interval: Long,
    private val activity: ChatRoomListActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (now - target.getLastClickTime() > interval) {
            target.setLastClickTime(now)
            val view = target as ImageView
            // The click is tracked once per accepted tap and never for throttled ones.
            activity.trackMoreFunctionClick()
            activity.showMoreMenu()
        }
    }

}
