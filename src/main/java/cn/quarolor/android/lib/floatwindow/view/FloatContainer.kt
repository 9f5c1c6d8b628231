/*
 * Hosts floating views in a full-size FrameLayout and lets the user drag them with ViewDragHelper.
 * attachProvider registers a provider's view, and only registered views can be captured; touches
 * reach the helper only when they land on a child or a drag is already running. Each move writes
 * the view's position into its margins and, when its config allows dismissal, shows a bottom
 * delete bar that arms once the view overlaps it. On release an armed view's callback fires, the
 * bar is removed, and the view either slides to the nearer side edge or is reported to
 * FloatWindow.
 */
package cn.quarolor.android.lib.floatwindow.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import cn.quarolor.android.lib.floatwindow.FloatWindow
import cn.quarolor.android.lib.floatwindow.R
import cn.quarolor.android.lib.floatwindow.callback.OperationCallback
import cn.quarolor.android.lib.floatwindow.config.IFloatProvider
import kotlin.math.abs
import app.util2.DisplayUtils

@Suppress("MemberVisibilityCanBePrivate")
class FloatContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set on every move by updateDragState, then read and reset on release; ViewDragHelper
     * captures one view at a time, so one flag serves all children.
     */
    private var readyToDismiss = false

    /**
     * Keyed by float view; a missing or null entry means a release over the delete bar does
     * nothing for that view.
     */
    private val operationCallbacks = mutableMapOf<View, OperationCallback?>()

    /**
     * Membership here is what makes a child draggable; entries can survive a temporary removal
     * (see onViewRemoved).
     */
    private val providers = mutableMapOf<View, IFloatProvider>()

    /**
     * Inflated once with no parent on first use, then added and removed repeatedly as the same
     * instance.
     */
    private val delView by lazy {
        LayoutInflater.from(context).inflate(R.layout.layout_float_delete_view, null, false)
    }

    /**
     * Built fresh on each access: 55dp tall, pinned to the bottom and raised above the navigation
     * bar.
     */
    private val delViewParams
        get() = LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(55f).toInt()).apply {
            gravity = Gravity.BOTTOM
            bottomMargin = DisplayUtils.getNavigationBarHeight(context)
        }

    private val screenWidth
        get() = DisplayUtils.getScreenWidth()

    private val dragHelper: ViewDragHelper =
        ViewDragHelper.create(this, object : ViewDragHelper.Callback() {

            // 确定子View是否可以拖动。如果此方法返回true，则意味着child类可以在用户拖动后重新定位自己。
            override fun tryCaptureView(child: View, pointerId: Int): Boolean {
                // Children not registered through attachProvider, including the delete bar, are
                // never captured.
                return providers.containsKey(child)
            }

            // - - - 水平方向上，对位置信息做限制，避免View横向滑动出容器
            // 限制从左到右的移动，主要处理越界问题
            // After the view has been captured, the helper calls this method to determine the new left position for the view.
            //
            // @param child View being dragged.
            // @param left New proposed left position for the child view.
            // @param dx Change in X position from the last call.
            // @return The new clamped position for [left].
            override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
                // Example: container 1080 wide and child 200 wide give rightBound 880, so a
                // proposed left of 950 becomes 880 and -30 becomes 0.
                val rightBound = measuredWidth - child.measuredWidth
                return when {
                    left < 0 -> {
                        0
                    }
                    left > rightBound -> {
                        rightBound
                    }
                    else -> left
                }
            }

            // - - - 垂直方向上，对位置信息做限制，避免View竖向滑动出容器
            // 限制上下移动，主要处理越界问题。
            // After the view has been captured, the helper calls this method to determine the new top position for the view.
            //
            // @param child View being dragged.
            // @param top New proposed top position for the child view.
            // @param dy Change in Y position from the last call.
            // @return The new clamped position for [top].
            override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
                // Same clamp vertically: container 1920 tall and child 150 tall allow tops from 0
                // to 1770.
                val bottomBound = measuredHeight - child.measuredHeight
                return when {
                    top < 0 -> {
                        0
                    }
                    top > bottomBound -> {
                        bottomBound
                    }
                    else -> top
                }
            }

            // View可以拖动的水平范围
            override fun getViewHorizontalDragRange(child: View): Int {
                // A nonzero range lets the helper treat horizontal motion past touch slop as a
                // drag, which is what allows interception to start.
                return measuredWidth - child.measuredWidth
            }

            // View可以拖动的垂直范围
            override fun getViewVerticalDragRange(child: View): Int {
                return measuredHeight - child.measuredHeight
            }

            // - - - 在位置移动的时候去保存位置信息
            override fun onViewPositionChanged(
                changedView: View, left: Int, top: Int, dx: Int, dy: Int
            ) {
                super.onViewPositionChanged(changedView, left, top, dx, dy)
                // Margins are rewritten on every step, including settle frames, and the bar is
                // shown only when the view's config allows dismissal.
                if (updateDragState(changedView)) {
                    showDelView()
                }
            }

            // - - - 在手指释放位置的时候去更新边界点
            override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
                super.onViewReleased(releasedChild, xvel, yvel)
                // Checked before the flag is reset, so it reflects the overlap test from the last
                // move.
                if (readyToDismiss) {
                    operationCallbacks[releasedChild]?.onDragToDismiss()
                }
                removeDelView()
                readyToDismiss = false
                // A missing provider counts as no rebound.
                val needReboundToEdge = providers[releasedChild]?.floatConfig?.needReboundToEdge == true
                if (needReboundToEdge) {
                    // On this path the view is not reported to FloatWindow here.
                    slideViewToEdge(releasedChild)
                } else {
                    // 更新内部追踪的视图对象
                    FloatWindow.instance.trackView(releasedChild)
                }
            }

        })

    /**
     * Half the container width, set once after the first layout by the post in init; while it is 0
     * every view snaps to the right edge.
     */
    private var centerX = 0


    // 判断点击是否落在子View上时，底部边界的纵向偏移
    private var touchOffsetY = 0

    // -------------- public method ----------------

    fun setTouchOffsetY(offset: Int) {
        // Read only by isTouchOnChild.
        this.touchOffsetY = offset
    }

    init {
        setBackgroundResource(android.R.color.transparent)
        // Posting defers the read until width is known; later size changes do not update centerX.
        post { centerX = width / 2 }
    }

    // -------------- override method ----------------

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Up or cancel clears any capture, and returning false lets the event reach the children.
        if (ev.actionMasked == MotionEvent.ACTION_CANCEL || ev.actionMasked == MotionEvent.ACTION_UP) {
            dragHelper.cancel()
            return false
        }
        // Returns true once the helper captures a child past touch slop; after that, events go to
        // onTouchEvent.
        return dragHelper.shouldInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With no capture and no child under the finger, the event gets normal FrameLayout
        // handling.
        if (dragHelper.capturedView == null && !isTouchOnChild(event)) return super.onTouchEvent(event)
        dragHelper.processTouchEvent(event)
        // Returning true keeps the rest of the gesture coming here.
        return true
    }

    override fun computeScroll() {
        // Drives the smoothSlideViewTo animation: each frame moves the view and schedules another
        // until settling ends.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    /**
     * If FloatWindow no longer returns a provider of the removed view's class, the view leaves
     * providers and can no longer be captured.
     */
    override fun onViewRemoved(child: View) {
        super.onViewRemoved(child)
        // A view taken off while its provider is still registered, as on a move to another
        // activity, is added back and keeps its entry.
        if (FloatWindow.instance.getProvider(providers[child]?.javaClass) == null) providers.remove(child)
    }

    fun attachProvider(provider: IFloatProvider, callback: OperationCallback? = null) {
        // Each view keeps its own callback, replaced only when dismiss is allowed; otherwise the
        // previous one stays.
        if (provider.floatConfig.allowDragToDismiss) {
            provider.floatView?.let { operationCallbacks[it] = callback }
        }
        // A provider that has not been inflated registers nothing.
        val floatView = provider.floatView ?: return
        // Attaching the same view again keeps the first provider and does not track it again.
        if (!providers.containsKey(floatView)) {
            providers[floatView] = provider
            FloatWindow.instance.trackView(floatView)
        }
    }

    // -------------- public method end ----------------

    // -------------- private method ----------------

    // 以靠近中心点的边界为准，回弹到屏幕左侧或右侧边缘
    private fun slideViewToEdge(view: View) {
        // 定义真正的边缘位置
        // view.x: View在屏幕的x轴上坐标
        val edge = if (view.x + view.width / 2 < centerX) {
            // The view's centre lies left of the midpoint, so it snaps to x 0.
            0f
        } else {
            // Example: screen 1080 wide and view 200 wide give 880. Screen width is used here, not
            // the container's.
            screenWidth - abs(view.width.toFloat())
        }
        // Keeps the current y. Settling calls onViewPositionChanged again, which can re-show the
        // bar, so it is removed once more after 300 ms.
        dragHelper.smoothSlideViewTo(view, edge.toInt(), view.y.toInt())
        // 延迟隐藏delView
        postDelayed({ removeDelView() }, 300)
    }

    // 是否点击在了悬浮窗上
    private fun isTouchOnChild(ev: MotionEvent): Boolean {
        var isTouchOnChild = false
        // Child bounds are in this container's coordinates while rawX and rawY are screen
        // coordinates, so they line up only when the container starts at the screen origin.
        for (i in 0 until childCount) {
            val left = getChildAt(i).left
            val right = getChildAt(i).right
            val top = getChildAt(i).top
            val bottom = getChildAt(i).bottom
            // touchOffsetY widens only the bottom edge: with bottom 500 and offset 40, a touch at
            // rawY 540 still counts.
            if (left <= ev.rawX && right >= ev.rawX
                && top <= ev.rawY && bottom >= ev.rawY - touchOffsetY
            ) {
                isTouchOnChild = true
                break
            }
        }
        return isTouchOnChild
    }

    // 显示删除按钮
    private fun showDelView() {
        // Already attached and visible, so nothing runs on repeated move steps.
        if (delView.parent != null && delView.visibility == View.VISIBLE) return
        delView?.let {
            if (it.parent == null) {
                // A negative index adds the bar last, so it draws above the floating views.
                addView(it, -10, delViewParams)
            }
            it.visibility = View.VISIBLE
        }
    }

    // 记录拖动后的位置，并判断是否已拖入删除区域
    private fun updateDragState(child: View): Boolean {
        // Assumes FrameLayout params; clearing gravity and storing left and top as margins makes
        // the next layout keep the child where the drag left it.
        val params = child.layoutParams as LayoutParams
        params.gravity = Gravity.NO_GRAVITY
        params.leftMargin = child.left
        params.topMargin = child.top
        child.layoutParams = params
        val allowDragToDismiss = providers[child]?.floatConfig?.allowDragToDismiss == true
        if (!allowDragToDismiss) return false
        // Example: bar top 1800, child y 1700 and height 150 give 1850 - 1800 = 50, which is more
        // than 20, so it arms. While the bar's top is still 0, before it is laid out, it stays
        // unarmed.
        readyToDismiss = delView?.top != 0 && child.y + child.height - (delView?.top ?: 0) > 20f
        updateDelViewAppearance(readyToDismiss)
        // true tells the caller to show the bar.
        return true
    }

    private fun updateDelViewAppearance(dismiss: Boolean) {
        // Looked up on every call; the nullable types and safe calls tolerate a layout without
        // these ids.
        val ivIcon = delView.findViewById<ImageView?>(R.id.ivDelete)
        val tvTitle = delView.findViewById<TextView?>(R.id.tvDelete)
        ivIcon?.setImageResource(if (dismiss) R.drawable.ic_garbage_open else R.drawable.ic_garbage_close)
        tvTitle?.text = if (dismiss) "松手即可删除" else "拖动到此区域删除"
    }

    // 移除删除按钮
    private fun removeDelView() {
        // Resets the icon and text to the closed state so the next showing starts unarmed.
        updateDelViewAppearance(false)
        (delView?.parent as? ViewGroup)?.removeView(delView)
    }

    fun clearCallback() {
        // Drops every view's callback, while providers stay registered and draggable.
        operationCallbacks.clear()
    }

}
