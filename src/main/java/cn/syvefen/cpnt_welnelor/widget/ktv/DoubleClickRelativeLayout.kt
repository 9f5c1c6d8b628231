/*
 * When canDoubleClick is true, every touch goes only to a GestureDetector that tells single taps
 * from double taps and calls the matching listener. When it is false, touches follow normal
 * RelativeLayout dispatch to the children.
 */
package cn.syvefen.cpnt_welnelor.widget.ktv

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.RelativeLayout

/**
 * @title: 双击区域分离
 */
class DoubleClickRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {

    var doubleClickListener: DoubleClickListener? = null
    var singleClickListener: SingleClickListener? = null
    var canDoubleClick: Boolean = false

    interface DoubleClickListener {
        fun onDoubleClick(e: MotionEvent?)
    }

    interface SingleClickListener {
        fun onSingleClick(e: MotionEvent?)
    }

    /**
     * Returning true without calling super consumes the whole gesture here, so child views receive
     * no touches while the flag is set.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (canDoubleClick) {
            gestureDetector.onTouchEvent(ev)
            return true
        }
        return super.dispatchTouchEvent(ev)
    }

    private val gestureDetector = GestureDetector(getContext(), object : GestureDetector.SimpleOnGestureListener() {
        override fun onLongPress(e: MotionEvent) {

        }

        override fun onDoubleTap(e: MotionEvent?): Boolean {
            doubleClickListener?.onDoubleClick(e)
            return super.onDoubleTap(e)
        }

        // GestureDetector confirms a single tap only after the double-tap timeout passes with no
        // second tap, so a double tap never also fires the single listener.
        override fun onSingleTapConfirmed(ev: MotionEvent?): Boolean {
            singleClickListener?.onSingleClick(ev)
            return super.onSingleTapConfirmed(ev)
        }
    })

}
