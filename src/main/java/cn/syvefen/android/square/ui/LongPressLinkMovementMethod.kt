/*
 * Lets a TextView keep its clickable links while a press elsewhere in the text acts on its parent:
 * a tap clicks the parent, and a press held past the system long-press timeout long-clicks it.
 * ACTION_DOWN records the parent and schedules the long press, every event then checks for a span
 * under the finger, and ACTION_UP or ACTION_CANCEL clears the state.
 */
package cn.syvefen.android.square.ui

import android.os.Handler
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.TextView

class LongPressLinkMovementMethod : LinkMovementMethod() {
    private var parentView: ViewGroup? = null

    private val handler = Handler()
    private val longPressRunnable = Runnable {
        performLongPress()
    }

    /**
     * Set when the long press fires, so the following ACTION_UP sends no click to the parent.
     */
    private var longPressTriggered = false

    private fun performLongPress() {
        parentView?.performLongClick()
        longPressTriggered = true
    }

    private fun schedulePendingLongPress() {
        handler.postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout().toLong())
    }

    private fun cancelPendingLongPress() {
        handler.removeCallbacksAndMessages(null)
    }

    private fun resetLongPressState() {
        parentView = null
        longPressTriggered = false
        cancelPendingLongPress()
    }

    override fun onTouchEvent(widget: TextView?, buffer: Spannable?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            resetLongPressState()
            parentView = widget?.parent as ViewGroup
            schedulePendingLongPress()
        }
        // Maps the touch to layout coordinates, then to the character offset there; for example, x
        // 50 with 10px left padding and scrollX 0 gives 40.
        var x = event!!.x.toInt()
        var y = event.y.toInt()

        x -= widget!!.totalPaddingLeft
        y -= widget.totalPaddingTop

        x += widget.scrollX
        y += widget.scrollY

        val layout = widget.layout
        val line = layout.getLineForVertical(y)
        val off = layout.getOffsetForHorizontal(line, x.toFloat())

        val link = buffer!!.getSpans(off, off, ClickableSpan::class.java)
        // Any event that lands on a span cancels the pending long press, so a held press on a link
        // never long-clicks the parent.
        val shouldHandleClick = link != null && link.isNotEmpty() && link[0] != null
        if (shouldHandleClick) {
            cancelPendingLongPress()
        }

        when (event.action) {
            MotionEvent.ACTION_UP -> {
                if (shouldHandleClick) {
                    link[0].onClick(widget)
                } else if (!longPressTriggered) {
                    parentView?.performClick()
                }
                resetLongPressState()
            }
            MotionEvent.ACTION_CANCEL -> {
                resetLongPressState()
            }
        }
        return true
    }
}
