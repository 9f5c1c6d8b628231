/*
 * Throttled back-style handler: an accepted tap lets the activity take a recommend back step when
 * isRecommendBackAllowed is true, and otherwise finishes the activity.
 */
package cn.syvefen.cpnt_welnelor.ui

import android.view.View
import android.widget.ImageView
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime

internal class ChatRoomListToggleClickListener(
    private val target: View,
    private val interval: Long,
    private val activity: ChatRoomListActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (now - target.getLastClickTime() > interval) {
            target.setLastClickTime(now)
            val view = target as ImageView
            // Exactly one branch runs per accepted tap, so the activity is never finished while a
            // recommend back step is allowed.
            if (activity.isRecommendBackAllowed()) {
                activity.onRecommendBackPressed()
            } else {
                activity.finish()
            }
        }
    }

}
