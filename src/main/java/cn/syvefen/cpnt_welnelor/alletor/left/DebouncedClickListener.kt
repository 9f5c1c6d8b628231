/*
 * Click listener that scrolls the message list to the last adapter position, turns on autoScroll
 * and clears the new-message counter, using a last-click-time debounce.
 */
package cn.syvefen.cpnt_welnelor.alletor.left

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime

/**
 * Scrolls the message list to the latest message, ignoring clicks that come within [interval].
 */
class DebouncedClickListener(
    private val target: View,
    private val interval: Long,
    private val block: MsgListBlock,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val currentClickTime = System.currentTimeMillis()
        // Checkable targets skip the interval check; every accepted click stores its time on the
        // target, so the next click is measured from it.
        if (currentClickTime - target.getLastClickTime() > interval || target is Checkable) {
            target.setLastClickTime(currentClickTime)
            val newMsgTip = target as TextView
            block.autoScroll = true
            block.cpScrollToPosition(block.cpGetAdapterLastPosition())
            block.newMsgCount = 0
        }
    }
}
