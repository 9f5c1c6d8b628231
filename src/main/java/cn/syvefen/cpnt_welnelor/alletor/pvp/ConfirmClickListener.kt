/*
 * Debounced confirm handler with the same timing rule as the close handler: once more than
 * triggerDelay milliseconds have passed since the last accepted click on the view, it reports the
 * view's current selections to the callback.
 */
package cn.syvefen.cpnt_welnelor.alletor.pvp

import android.view.View
import android.widget.TextView
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime

class ConfirmClickListener constructor(
    private val view: View,
    private val triggerDelay: Long, //点击间隔防抖
    private val pvpConfigurationView: PvpConfigurationView
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentClickTime: Long = System.currentTimeMillis()
        val lastClickTime: Long = view.getLastClickTime()
        if (currentClickTime - lastClickTime > triggerDelay) {
            view.setLastClickTime(currentClickTime)
            (view as TextView).apply {
                // The values are read when the click happens, so they reflect the latest radio
                // selections, and any of them may be null when the checked button carried no
                // matching model tag.
                pvpConfigurationView.callback?.onConfirm(
                    pvpConfigurationView.numType,
                    pvpConfigurationView.feeGear,
                    pvpConfigurationView.supportMode
                )
            }
        }
    }
}
