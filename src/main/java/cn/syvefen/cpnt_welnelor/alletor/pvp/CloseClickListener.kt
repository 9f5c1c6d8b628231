/*
 * Debounced close handler: a click counts only when more than triggerDelay milliseconds have
 * passed since the last accepted click time stored on the view, and then it calls onClose on the
 * configuration view's callback, if one is set.
 */
package cn.syvefen.cpnt_welnelor.alletor.pvp

import android.view.View
import android.widget.TextView
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime

class CloseClickListener constructor(
    private val view: View,
    private val triggerDelay: Long, //点击间隔防抖
    private val pvpConfigurationView: PvpConfigurationView
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentClickTime: Long = System.currentTimeMillis()
        val lastClickTime: Long = view.getLastClickTime()
        if (currentClickTime - lastClickTime > triggerDelay) {
            // The time is stored before the callback runs, so taps landing within triggerDelay of
            // this one, for example 300 ms later with a 500 ms delay, are dropped.
            view.setLastClickTime(currentClickTime)
            (view as TextView).apply {
                pvpConfigurationView.callback?.onClose()
            }
        }
    }
}
