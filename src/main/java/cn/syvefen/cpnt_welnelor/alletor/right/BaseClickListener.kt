package cn.syvefen.cpnt_welnelor.alletor.right

import android.view.View
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime

/**
 * A click listener for the room's user row that drops taps on [view] coming within [interval]
 * ms of the last accepted one; an accepted tap runs [onSingleClick].
 */
abstract class BaseClickListener(private val view: View, private val interval: Long) : View.OnClickListener {

    abstract fun onSingleClick()

    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        if (now - view.getLastClickTime() > interval) {
            view.setLastClickTime(now)
            onSingleClick()
        }
    }
}
