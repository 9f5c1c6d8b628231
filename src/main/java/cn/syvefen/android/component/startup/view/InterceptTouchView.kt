/*
 * A ConstraintLayout that can be switched to intercept every touch event, so its children stop
 * receiving touches while the flag is on.
 */
package cn.syvefen.android.component.startup.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

class InterceptTouchView : ConstraintLayout {

    private var interceptTouch = false

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // With the flag off, the result is exactly ConstraintLayout's own interception decision.
        return super.onInterceptTouchEvent(ev) || interceptTouch
    }

    fun setInterceptTouch(needIntercept: Boolean) {
        interceptTouch = needIntercept
    }
}
