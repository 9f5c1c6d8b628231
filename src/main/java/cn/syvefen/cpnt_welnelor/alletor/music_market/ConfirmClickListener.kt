/*
 * Asks the dialog to end the contract for the given bean on click, with the same throttle based on
 * a stamp kept on targetView.
 */
package cn.syvefen.cpnt_welnelor.alletor.music_market

import android.view.View
import cn.syvefen.cpnt_welnelor.alletor.music_market.bean.MusicMarketContractGiftBean
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime

class ConfirmClickListener(private val targetView: View, private val timeInterval: Long, private val dialog: MusicMarketTerminationOfContractDialog, private val bean: MusicMarketContractGiftBean) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        val lastClickTime = targetView.getLastClickTime()

        // With 500 ms, after an accepted click at 1000, a click at 1400 is dropped (400 is not
        // above 500) and one at 1600 fires again.
        if (currentTime - lastClickTime > timeInterval) {
            targetView.setLastClickTime(currentTime)
            dialog.terminateContract(bean)
        }
    }
}
