package cn.syvefen.cpnt_welnelor.dialog

import android.view.View
import android.widget.Checkable
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime

/**
 * Dismisses [dialog] on click, ignoring clicks that come within [interval] ms of the previous one.
 */
class ThrottledClickListener(private val clickedView: View, private val interval: Long, private val dialog: HotValueDetailDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        // Checkable views skip the interval. With interval 800 and a last click at 1000, a click
        // at 1700 is ignored and one at 1801 dismisses.
        if (currentTimeMillis - clickedView.getLastClickTime() > interval || clickedView is Checkable) {
            clickedView.setLastClickTime(currentTimeMillis)
            dialog.dismiss()
        }
    }
}
