/*
 * A FrameLayout that the user can drag inside its parent, kept within the parent's bounds and
 * below the status bar, which springs to the nearer side edge when the finger lifts. The init
 * block waits for the first layout pass to read the parent's measured size, and both the drag
 * limits and the edge snap depend on it. Both dispatchTouchEvent and onTouchEvent run the same
 * down, move and up steps on shared fields: the touch-down point and the dragging flag. Once a
 * move reaches 2 px, events are consumed here instead of going on to children or click handling.
 */
package cn.syvefen.cpnt_welnelor.ui.chatroom.music.lib

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import app.util2.DensityUtils2
import kotlin.math.sqrt
import density.DensityUtils

open class MoveFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val touchSlop: Int
    private var touchDownX = 0f
    private var touchDownY = 0f
    /**
     * Set once a move reaches 2 px from the down point and reset on each ACTION_DOWN; while true,
     * every event is consumed here.
     */
    private var isDragging = false
    /**
     * Filled by the layout listener in init; both stay 0 until the parent has been laid out.
     */
    private var parentWidth = 0f
    private var parentHeight = 0f
    /**
     * When true, lifting the finger animates the view to the left or right edge of the parent.
     */
    private var snapToEdge = true
    /**
     * When false, the drag steps are skipped, but a drag already under way still swallows events.
     */
    private var touchEnabled = true

    var views: MutableMap<Int, View> = mutableMapOf()

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (!touchEnabled) return if (isDragging) true else super.dispatchTouchEvent(ev)
        // Stops ancestors such as scroll containers from taking over the gesture, so move events
        // keep arriving here.
        parent.requestDisallowInterceptTouchEvent(true)

        val x = ev.x
        val y = ev.y
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                isDragging = false
                touchDownX = x
                touchDownY = y
            }

            MotionEvent.ACTION_MOVE -> {
                // Finger offset from the down point, in this view's own coordinates; it is added
                // to the current position on each move.
                val deltaX = x - touchDownX
                val deltaY = y - touchDownY

                if (!isDragging) {
                    // For example, deltas of 1.5 and 1.5 give about 2.12, which starts a drag;
                    // deltas of 1 and 1 give 1.41, which does not.
                    isDragging = sqrt((deltaX * deltaX + deltaY * deltaY).toDouble()) >= 2
                }

                var nowX = this.x + deltaX
                var nowY = this.y + deltaY

                val maxMoveX = parentWidth - width
                // The bottom limit leaves room for the dp conversion of paddingBottom + 15. For
                // example, a parent 1000 px tall, a view 200 px tall, no padding and a density of
                // 3 give 1000 - 200 - 45 = 755.
                val maxMoveY =
                    parentHeight - height - DensityUtils2.dpToPx((paddingBottom + 15).toFloat())

                nowY = when {
                    nowY < 0 -> 0f
                    nowY > maxMoveY -> maxMoveY
                    else -> nowY
                }

                // This check runs after the clamp, so the status bar height wins over maxMoveY if
                // the two conflict.
                if (nowY < DensityUtils.getStatusBarHeight(context)) {
                    nowY = DensityUtils.getStatusBarHeight(context).toFloat()
                }

                // For example, a parent 1080 px wide and a view 200 px wide allow x from 0 to 880.
                nowX = when {
                    nowX < 0 -> 0f
                    nowX > maxMoveX -> maxMoveX
                    else -> nowX
                }

                this.x = nowX
                this.y = nowY
            }

            MotionEvent.ACTION_UP -> {
                if (snapToEdge) {
                    // rawX is in screen coordinates, so this split at half the parent's width is
                    // measured from the screen's left edge.
                    val numHconMoveRightEdgeGoingLeft = parentWidth / 2
                    if (ev.rawX <= numHconMoveRightEdgeGoingLeft) {
                        // The overshoot lets the view pass the edge slightly and settle back over
                        // 400 ms. For example, lifting at raw x 600 in a parent 1080 px wide sends
                        // the view to 1080 - width.
                        animate().setInterpolator(OvershootInterpolator()).setDuration(400).x(0f)
                            .start()
                    } else {
                        animate().setInterpolator(OvershootInterpolator()).setDuration(400)
                            .x(parentWidth - width).start()
                    }
                }
            }
        }
        // A drag is consumed so children get no click; a tap without movement goes through normal
        // dispatch.
        return if (isDragging) {
            true
        } else {
            super.dispatchTouchEvent(ev)
        }
    }

    /**
     * When dispatchTouchEvent passes an event on and no child takes it, this method can run the
     * same steps again for that event.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!touchEnabled) return if (isDragging) true else super.onTouchEvent(ev)

        parent.requestDisallowInterceptTouchEvent(true)

        val x = ev.x
        val y = ev.y
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                isDragging = false
                touchDownX = x
                touchDownY = y
            }

            MotionEvent.ACTION_MOVE -> {
                val deltaX = x - touchDownX
                val deltaY = y - touchDownY

                if (!isDragging) {
                    isDragging = sqrt((deltaX * deltaX + deltaY * deltaY).toDouble()) >= 2
                }

                var nowX = this.x + deltaX
                var nowY = this.y + deltaY

                val maxMoveX = parentWidth - width
                val maxMoveY =
                    parentHeight - height - DensityUtils2.dpToPx((paddingBottom + 15).toFloat())

                nowY = when {
                    nowY < 0 -> 0f
                    nowY > maxMoveY -> maxMoveY
                    else -> nowY
                }

                if (nowY < DensityUtils.getStatusBarHeight(context)) {
                    nowY = DensityUtils.getStatusBarHeight(context).toFloat()
                }

                nowX = when {
                    nowX < 0 -> 0f
                    nowX > maxMoveX -> maxMoveX
                    else -> nowX
                }

                this.x = nowX
                this.y = nowY
            }

            MotionEvent.ACTION_UP -> {
                if (snapToEdge) {
                    val numHconMoveRightEdgeGoingLeft = parentWidth / 2
                    if (ev.rawX <= numHconMoveRightEdgeGoingLeft) {
                        animate().setInterpolator(OvershootInterpolator()).setDuration(400).x(0f)
                            .start()
                    } else {
                        animate().setInterpolator(OvershootInterpolator()).setDuration(400)
                            .x(parentWidth - width).start()
                    }
                }
            }
        }

        return if (isDragging) {
            true
        } else {
            super.onTouchEvent(ev)
        }
    }

    init {
        // Being clickable makes the base onTouchEvent consume ACTION_DOWN, so the rest of the
        // gesture keeps arriving here.
        isClickable = true
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        // Record the parent's size once it has been laid out; it bounds the drag area.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (parent is ViewGroup) {
                    val viewParent = parent as ViewGroup
                    val location = IntArray(2)
                    viewParent.getLocationOnScreen(location)
                    this@MoveFrameLayout.parentHeight = viewParent.measuredHeight.toFloat()
                    this@MoveFrameLayout.parentWidth = viewParent.measuredWidth.toFloat()
                    // The listener is removed only after a ViewGroup parent has been read. Later
                    // parent resizes do not update the bounds.
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
        // Lets children draw outside this layout's bounds.
        clipChildren = false
    }
}
