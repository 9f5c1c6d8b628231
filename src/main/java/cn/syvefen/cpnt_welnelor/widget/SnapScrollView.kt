/*
 * A vertical scroll view that records whether a finger is currently down, via isTouching. It
 * declines to take over drags that are more horizontal than vertical, so its children still
 * receive sideways gestures.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView
import cn.cynevel.insight.log.core.SLogHolder
import kotlin.math.abs

class SnapScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    /**
     * Set true on ACTION_DOWN and false on ACTION_UP or ACTION_CANCEL.
     */
    public var isTouching: Boolean = false

    companion object {
        private const val TAG = "SnapScrollView"
    }


    private var downX = 0f
    private var downY = 0f

    /**
     * The flag is updated before super dispatches the event, so it changes even when a child
     * consumes the touch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                SLogHolder.logger.i(TAG, "SnapScrollView  action_down")
                isTouching = true
            }

            MotionEvent.ACTION_UP -> {
                isTouching = false
                SLogHolder.logger.i(TAG, "SnapScrollView  action_up")
            }

            MotionEvent.ACTION_CANCEL -> {
                isTouching = false
                SLogHolder.logger.i(TAG, "SnapScrollView  action_cancel")
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
            }
            // Each move is compared with the down point, not with the previous move. From a down
            // at (100,100), a move to (130,110) gives 30 against 10 and is left to the children. A
            // move to (105,140) gives 5 against 40 and goes to super. Equal distances also go to
            // super.
            MotionEvent.ACTION_MOVE -> {
                val moveX = ev.x
                val moveY = ev.y
                // Let horizontal drags pass through to children
                if (abs(moveX - downX) > abs(moveY - downY)) {
                    // Declining here covers only this event, so later moves are checked again.
                    return false
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

}
