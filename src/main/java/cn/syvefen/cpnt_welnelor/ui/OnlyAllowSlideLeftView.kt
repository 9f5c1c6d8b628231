/*
 * Container that, once setIntercept(true) is called, takes vertical and rightward drags away from
 * its children and leaves leftward horizontal drags to them. ACTION_DOWN stores the start point,
 * and each MOVE or UP measures the drag angle from it.
 */
package cn.syvefen.cpnt_welnelor.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.sqrt

class OnlyAllowSlideLeftView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {
    private var intercept = false // 是否拦截
    private val allowedAngle = 45F // 允许拦截的角度
    private var downX = 0f
    private var downY = 0f

    fun setIntercept(intercept: Boolean) {
        this.intercept = intercept
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
            }

            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                val curX = ev.x
                val curY = ev.y
                val distanceX = abs(curX - downX)
                val distanceY = abs(curY - downY)
                val radius: Double = sqrt((distanceX * distanceX + distanceY * distanceY).toDouble())
                // Angles are measured from the horizontal and the vertical, in degrees. A drag of
                // (30, 40) px gives radius 50 and angleY ≈ 53°, so bX is true and the drag counts
                // as vertical. With no movement the radius is 0, both angles are NaN and nothing
                // is intercepted.
                val angleY = asin(distanceY / radius) / Math.PI * 180.0
                val angleX = asin(distanceX / radius) / Math.PI * 180.0
                val bX = angleY.toFloat() > allowedAngle
                val bY = angleX.toFloat() > allowedAngle
                var innerIntercept = (curY < downY && bX
                        || curY > downY && bX)
                // A mostly horizontal drag is claimed only when it moves right; a leftward one
                // stays with the children.
                if (curX > downX && bY) {
                    innerIntercept = true
                }
                return innerIntercept && intercept || super.onInterceptTouchEvent(ev)
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
