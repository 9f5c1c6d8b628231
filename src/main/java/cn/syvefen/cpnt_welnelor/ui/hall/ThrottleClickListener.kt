/*
 * Dismisses the given condition dialog on click, but drops clicks that come within interval
 * milliseconds of the last time stored on the target by the view's click-time helpers.
 */
package cn.syvefen.cpnt_welnelor.ui.hall

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime

class ThrottleClickListener(
    private val target: View,
    private val interval: Long,
    private val dialog: HallFameConditionDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        // A Checkable target skips the time check. With interval 800, a tap 500 ms or 800 ms after
        // the last recorded one is dropped, and one at 801 ms passes.
        if (now - target.getLastClickTime() > interval || target is Checkable) {
            target.setLastClickTime(now)
            (target as TextView).run {
                dialog.dismiss()
            }
        }
    }
}
