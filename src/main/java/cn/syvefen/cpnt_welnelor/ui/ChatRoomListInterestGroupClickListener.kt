/*
 * Throttles taps on the interest group entry: an accepted tap writes false to the
 * show_interest_group_tag preference and then opens the activity's interest tag dialog.
 */
package cn.syvefen.cpnt_welnelor.ui

import android.view.View
import android.widget.RelativeLayout
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import app.util2.SharedPrefs

internal class ChatRoomListInterestGroupClickListener(
    private val target: View,
    private val interval: Long,
    private val activity: ChatRoomListActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (now - target.getLastClickTime() > interval) {
            target.setLastClickTime(now)
            val view = target as RelativeLayout
            // The flag is written before the dialog opens, so it stays cleared whatever the user
            // then does in the dialog.
            SharedPrefs.putBoolean("show_interest_group_tag", false)
            activity.openGroupInterestTagDialog()
        }
    }

}
