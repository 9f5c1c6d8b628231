/*
 * Dismisses the termination dialog on click, ignoring any click that comes within timeInterval
 * milliseconds of the last accepted one, timed by a stamp kept on targetView.
 */
package cn.syvefen.cpnt_welnelor.alletor.music_market

import android.view.View
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime

class CloseClickListener(private val targetView: View, private val timeInterval: Long, private val dialog: MusicMarketTerminationOfContractDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        val lastClickTime = targetView.getLastClickTime()

        if (currentTime - lastClickTime > timeInterval) {
            targetView.setLastClickTime(currentTime)
            dialog.dismiss()
        }
    }
}
