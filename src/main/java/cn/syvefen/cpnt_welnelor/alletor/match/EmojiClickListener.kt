/*
 * Taps on the emoji button are throttled: a tap opens the dialog's emoji panel only if at least
 * minInterval milliseconds have passed since the last recorded tap.
 */
package cn.syvefen.cpnt_welnelor.alletor.match

import android.view.View
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime

internal class EmojiClickListener(
    private val clickTarget: View,
    private val minInterval: Long,
    private val dialog: SpeedMatchInputDialog,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        val timeSinceLastClick = currentTime - clickTarget.getLastClickTime()

        if (timeSinceLastClick >= minInterval) {
            dialog.toggleEmojiPanel()
        }

        // Every tap is recorded, including rejected ones, so with a 500 ms interval a tap 300 ms
        // after any earlier tap is ignored and pushes the window forward again.
        clickTarget.setLastClickTime(currentTime)

    }
}
