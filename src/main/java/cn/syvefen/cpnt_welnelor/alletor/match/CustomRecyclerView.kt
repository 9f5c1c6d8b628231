/*
 * A RecyclerView that asks its ancestors not to intercept touches on press and during moves, so
 * that its own scrolling keeps the gesture.
 */
package cn.syvefen.cpnt_welnelor.alletor.match

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class CustomRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // ev?.action is not masked, so pointer-down and pointer-up events match neither branch.
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                // 请求父布局不拦截触摸事件
                requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                parent?.requestDisallowInterceptTouchEvent(true)
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
