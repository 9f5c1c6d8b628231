/*
 * Hosts a vertical LinearLayout of bubble views inside a ScrollView, creeps it downward 2 px every
 * 9 ms until the end, then makes every bubble bob up and down with one shared infinite animator.
 * Touching down stops auto-scroll, pauses the bounce and resets bubbles; lifting the finger
 * restarts auto-scroll after 100 ms, and every layout change restarts it and recomputes the
 * load-more position. The scheduled flag keeps one pending ScrollRunnable at a time,
 * interceptBarrier halts it from outside, and loadMoreStatus arms a one-shot load-more callback.
 * Every container child must implement BubbleOperator, or the casts throw.
 */
package cn.syvefen.android.component.bubble.view

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.OverScroller
import android.widget.ScrollView
import app.prefs.UserSpStore
import cn.syvefen.android.component.bubble.provider.BaseBubbleProvider
import cn.syvefen.android.component.bubble.provider.BubbleOperator
import cn.syvefen.lib.widget.toast.ToastPresenter
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.max

class BubbleScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr), View.OnLayoutChangeListener {

    /**
     * Density scales the container's bottom padding and the bounce height from dp to pixels.
     */
    private var displayMetrics: DisplayMetrics = context.resources.displayMetrics
    lateinit var bubbleContainerLl: LinearLayout
    private var bounceAnimator: ValueAnimator? = null
    private val handler = Handler()
    private var scheduled = false
    /**
     * Read once here; after the end-of-list toast shows, false is written back, so later instances
     * reading the store skip it.
     */
    private var toastEnabled = UserSpStore.getBoolean("SP_BUBBLE_SHOW_TOAST", true)

    // 加载更多 状态：为 1 时可触发加载更多，触发后置为 2
    private var loadMoreStatus = 0

    // 加载更多 监听
    var loadMoreCallback: (() -> Unit)? = null
    /**
     * For example, with 25 bubbles and a threshold of 10, the limit becomes the top of bubble
     * index 15.
     */
    private var loadMoreThreshold = 10  // 最后x个条目出现时，触发加载更多
    private var loadMoreLimit = 0  // 条目达到这个位置加载更多
    /**
     * Any nonzero value makes ScrollRunnable stop auto-scroll on its next tick instead of
     * scrolling.
     */
    var interceptBarrier = AtomicInteger(0)

    // 滚动状态监听
    var scrollChangeListsner: ((Boolean) -> Unit)? = null

    /**
     * One shared instance, so removeCallbacks in stopAutoScroll can cancel whatever is pending.
     */
    private val scrollRunnable: Runnable = ScrollRunnable(this)

    class ScrollConfig {
        var startOffset = 0
        var maxOffset = 450
        var minOffset = 0
        var overScrollFactor = 3.0f // 过度滑动系数
        var fadeInDuration = 250
        var fadeOutDuration = 250
        var slideDistance = 100 // 滑动距离
        var marginStart = 30
        var marginEnd = 30
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class LoadMoreStatus

    init {
        setupContainer()
    }

    /**
     * Matches ScrollView's own range: a 2000 px child in an 800 px view with no padding gives
     * 1200, and a shorter child gives 0, never negative.
     */
    private fun getScrollRange(): Int {
        val scrollRange: Int
        if (childCount > 0) {
            val child = getChildAt(0)
            scrollRange = max(
                0,
                child.height - (height - paddingBottom - paddingTop)
            )
        } else {
            scrollRange = 0
        }
        return scrollRange
    }


    /**
     * Recomputed only while load-more has not fired and there are more bubbles than the threshold;
     * otherwise the previous limit, initially 0, is kept.
     */
    private fun updateLoadMoreLimit() {
        if (loadMoreStatus < 2 &&
            bubbleContainerLl.childCount > loadMoreThreshold
        ) {
            loadMoreLimit = bubbleContainerLl.getChildAt(
                bubbleContainerLl.childCount - loadMoreThreshold
            ).top
            log("computeLoadMoreLimit loadMoreLimit = $loadMoreLimit")
        }
    }


    private fun setupContainer() {
        // 创建并配置泡泡滚动容器
        bubbleContainerLl = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            clipChildren = false
            clipToPadding = false
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // 350 dp of empty space after the last bubble lets the scroll run past it, and it
            // counts in measuredHeight used for the bottom checks.
            setPadding(0, 0, 0, (displayMetrics.density * 350).toInt())
            layoutParams = params
        }

        addView(bubbleContainerLl)
        // The scroll view listens to its own layout changes, so each relayout restarts
        // auto-scroll.
        addOnLayoutChangeListener(this)

        setOnTouchListener { view: View?, motionEvent: MotionEvent ->
            val action = motionEvent.action
            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    // Paused rather than cancelled, so resume continues the same oscillation.
                    bounceAnimator?.pause()
                    log(".....ACTION_DOWN.....")
                    stopAutoScroll()
                    // Null excludes no bubble type, so every bubble resets.
                    resetBubbleViews(null)
                }
                MotionEvent.ACTION_MOVE -> {
                    log(".....ACTION_MOVE.....")
                }
                MotionEvent.ACTION_UP -> {
                    log(".....ACTION_UP.....")
                    startAutoScroll(100)
                    if (toastEnabled) {
                        // Scroll position at the end of the content, padding included; negative
                        // when content is shorter than the view.
                        val bottom =
                            bubbleContainerLl.measuredHeight - height
                        if (bottom > 0 && scrollY >= bottom) {
                            toastEnabled = false
                            UserSpStore.putBoolean("SP_BUBBLE_SHOW_TOAST", false)
                            ToastPresenter.showString("泡泡没有啦，下拉重看")
                        }
                        // Nested in the toastEnabled check, so once the flag is false the bounce
                        // is resumed only by auto-scroll reaching the end.
                        if (scrollY >= bottom) {
                            bounceAnimator?.resume()
                        }
                    }
                }
            }
            // Returning false lets ScrollView still handle the drag and fling itself.
            false
        }
    }

    /**
     * Reuses a paused animator if one exists; otherwise builds one that swings translationY from 0
     * to -12 dp over 1200 ms, reversing forever. An empty container returns early, so no animator
     * exists without bubbles.
     */
    private fun resumeBounceAnimation() {
        if (bubbleContainerLl.childCount <= 0) return

        bounceAnimator?.let {
            it.resume()
        } ?: ValueAnimator().apply {
            duration = 1200
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            val density = displayMetrics.density
            setValues(PropertyValuesHolder.ofFloat("translationY", 0f, -12 * density))
            addUpdateListener { animation: ValueAnimator ->
                for (i in 0 until bubbleContainerLl.childCount) {
                    val child = bubbleContainerLl.getChildAt(i)
                    // Every child gets the same value, so bubbles move in unison, and bubbles
                    // added later join on the next frame.
                    child.translationY = animation.animatedValue as Float
                }
            }
            start()

            bounceAnimator = this
        }
    }

    fun bindProvider(provider: BaseBubbleProvider) {
        // Paused before the provider changes the container's children.
        bounceAnimator?.pause()
        provider.appendBubble(bubbleContainerLl)
    }

    fun resetBubbles() {
        stopAutoScroll()
        // Cancelled and cleared so the next resumeBounceAnimation builds a fresh animator.
        bounceAnimator?.cancel()
        bounceAnimator = null
        bubbleContainerLl.removeAllViews()
    }


    fun hasBubbleEnabled(): Boolean {
        for (i in 0 until bubbleContainerLl.childCount) {
            if ((bubbleContainerLl.getChildAt(i) as BubbleOperator).isBubbleEnable()) {
                return true
            }
        }
        return false
    }

    fun hideAllBubbles() {
        for (i in 0 until bubbleContainerLl.childCount) {
            (bubbleContainerLl.getChildAt(i) as BubbleOperator).hideBubbleView()
        }
    }

    fun unbindProvider(provider: BaseBubbleProvider) {
        bounceAnimator?.pause()
        provider.insertBubble(bubbleContainerLl)
    }

    /**
     * Reaches ScrollView's private mScroller by reflection; when the nested parent did not consume
     * the fling, springBack pulls an over-scrolled position back into 0..getScrollRange().
     * Reflection errors are printed and the fling is still dispatched.
     */
    override fun dispatchNestedFling(
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean {
        if (!consumed) {
            try {
                val field = ScrollView::class.java.getDeclaredField("mScroller")
                field.setAccessible(true)
                val mScroller = field[this] as OverScroller

                if (mScroller.springBack(
                        scrollX, scrollY, 0, 0, 0,
                        getScrollRange()
                    )
                ) {
                    // springBack returned true, meaning a spring animation started, so a redraw is
                    // needed to drive it.
                    postInvalidateOnAnimation()
                }
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        }
        return super.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun fling(velocityY: Int) {
        log("速度：$velocityY")
        // Clamps speed to ±10000: 15000 becomes 10000, -12000 becomes -10000.
        super.fling(
            when {
                velocityY > 10000 -> 10000
                velocityY < -10000 -> -10000
                else -> velocityY
            }
        )
    }

    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oleft: Int,
        otop: Int,
        oright: Int,
        obottom: Int
    ) {
        log("onLayoutChange bottom = $bottom")
        // Safe to repeat: startAutoScroll posts nothing new while a tick is already scheduled.
        startAutoScroll(0)
        updateLoadMoreLimit()
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // 加载更多
        if (loadMoreStatus == 1
            && t > oldt && (t > loadMoreLimit - height)
        ) {
            loadMoreStatus = 2
            loadMoreCallback?.invoke()
            log("onScrollChanged loadmore")
        }
    }

    override fun overScrollBy(
        deltaX: Int, deltaY: Int,
        scrollX: Int, scrollY: Int,
        scrollRangeX: Int, scrollRangeY: Int,
        maxOverScrollX: Int, maxOverScrollY: Int,
        isTouchEvent: Boolean
    ): Boolean {
        // Vertical over-scroll is fixed at 80 raw pixels, whatever maxOverScrollY is passed in.
        return super.overScrollBy(
            deltaX,
            deltaY,
            scrollX,
            scrollY,
            scrollRangeX,
            scrollRangeY,
            maxOverScrollX,
            80,
            isTouchEvent
        ) // 这里控制overScroll滑动范围
    }

    fun removeAllBubbles() {
        bubbleContainerLl.removeAllViews()
    }

    fun resetBubbleViews(exceptBubbleType: String?) {
        for (i in 0 until bubbleContainerLl.childCount) {
            (bubbleContainerLl.getChildAt(i) as BubbleOperator).resetBubbleView(exceptBubbleType)
        }
    }

    /**
     * Callers set 1 to arm load-more; onScrollChanged sets 2 after firing.
     */
    fun setLoadMoreStatus(loadMoreStatus: Int) {
        this.loadMoreStatus = loadMoreStatus
    }

    // 泡泡暂停抖动
    fun pauseBounceAnimation() {
        bounceAnimator?.let {
            it.pause()
        }
    }

    fun startAutoScroll(frameDelay: Long) {
        // The flag keeps a second runnable from being queued, yet the listener hears true on every
        // call.
        if (scheduled.not()) {
            scheduled = true
            handler.postDelayed(scrollRunnable, frameDelay)
        }
        scrollChangeListsner?.invoke(true)
    }


    fun stopAutoScroll() {
        // Cleared so the next startAutoScroll can post again.
        scheduled = false
        handler.removeCallbacks(scrollRunnable)
        scrollChangeListsner?.invoke(false)
    }

    // 日志输出已关闭
    private fun log(message: String) {
    }

    class ScrollRunnable(private val scrollView: BubbleScrollView) : Runnable {
        override fun run() {
            // Checked before every step, so a barrier raised mid-scroll stops at the next tick.
            if (scrollView.interceptBarrier.get() != 0) {
                scrollView.stopAutoScroll()
                return
            }
            val bottom =
                scrollView.bubbleContainerLl.measuredHeight - scrollView.height
            scrollView.log("ScrollY=" + (scrollView.scrollY + scrollView.height))
            // Content shorter than the view. Returns without reposting and clears scheduled,
            // so the next startAutoScroll can post again.
            if (bottom < 0) {
                scrollView.scheduled = false
                return
            }
            // 2 px per 9 ms tick, roughly 220 px per second.
            scrollView.scrollBy(0, 2)
            // Exact equality: ScrollView clamps scrolling to its range, so scrollY settles on the
            // end value, ending the loop and starting the bounce.
            if (scrollView.scrollY == bottom) {
                scrollView.scheduled = false
                scrollView.scrollChangeListsner?.invoke(false)
                scrollView.resumeBounceAnimation()
                scrollView.log("滑到底了")
            } else {
                // Reposts itself; the chain continues until the end, the barrier or
                // stopAutoScroll.
                scrollView.handler.postDelayed(this, 9)
            }
        }
    }
}
