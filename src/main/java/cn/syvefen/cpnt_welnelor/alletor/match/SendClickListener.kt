/*
 * Taps on the send button are throttled: a tap triggers the dialog's send handling only if at
 * least minInterval milliseconds have passed since the last recorded tap.
 */
package cn.syvefen.cpnt_welnelor.alletor.match

import android.view.View
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime

internal class SendClickListener(
    private val clickTarget: View,
    private val minInterval: Long,
    private val dialog: SpeedMatchInputDialog,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        val timeSinceLastClick = currentTime - clickTarget.getLastClickTime()

        if (timeSinceLastClick >= minInterval) {
            dialog.handleSendButtonClick()
        }

        // Every tap is recorded, including rejected ones, so a burst of taps spaced closer than
        // minInterval sends at most once at its start.
        clickTarget.setLastClickTime(currentTime)
    }
}
