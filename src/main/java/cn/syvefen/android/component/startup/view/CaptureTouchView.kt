/*
 * Reads an optional touch_action attribute from XML and reports each touch event, tagged with it,
 * to InfoGather while leaving normal touch handling unchanged.
 */
package cn.syvefen.android.component.startup.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import cn.syvefen.android.component.startup.R
import cn.quadavan.android.starringpower.InfoGather

class CaptureTouchView : View {

    private var touchAction: String? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // When the view is built from code without attributes, no styled array is read, so
        // touchAction stays null and no touches are recorded.
        val a = attrs?.let { context.obtainStyledAttributes(it, R.styleable.CaptureTouchView) }
        touchAction = a?.getString(R.styleable.CaptureTouchView_touch_action)
        a?.recycle()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        touchAction?.let { InfoGather.recordTouchEvent(event, it) }
        return super.onTouchEvent(event)
    }
}
