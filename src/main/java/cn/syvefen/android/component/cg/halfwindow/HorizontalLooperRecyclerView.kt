package cn.syvefen.android.component.cg.halfwindow

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView that, when auto-scroll is enabled, keeps fading out the leading item and
 * scrolling the next one into its place. scheduleFadeAnimation starts the cycle after 1 s. Each
 * fadeAndScrollNext runs a 500 ms alpha animation, starts a scroll once it passes 70% progress,
 * and when it ends posts the next cycle 600 ms later. Detaching from the window cancels the
 * animator and every pending callback; attaching restarts the cycle if autoScroll is set and no
 * animation is running.
 */
class HorizontalLooperRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {
    private val mLayoutManager: LinearLayoutManager by lazy {
        // A reversed horizontal layout puts position 0 at the right edge, so the negative-dx
        // scrolls below move later positions into view.
        LinearLayoutManager(
            context,
            RecyclerView.HORIZONTAL,
            true
        )
    }

    private var animator: ObjectAnimator? = null
    private val handler = Handler(Looper.getMainLooper())
    private var autoScroll: Boolean = false

    private var scrolling: Boolean = false

    init {
        layoutManager = mLayoutManager
    }

    private fun fadeAndScrollNext() {
        // Nothing is posted on this return, so the loop stops until scheduleFadeAnimation or a
        // reattach starts it again.
        if (adapter?.itemCount == 0 || animator?.isRunning == true) {
            return
        }
        val firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = mLayoutManager.findFirstCompletelyVisibleItemPosition()
        var firstVisibleItemView = mLayoutManager.findViewByPosition(firstVisibleItemPosition)
        //如果第一个和最后一个不同
        if (firstVisibleItemPosition != lastVisibleItemPosition) {
            //就快速移动第一个和吧最后一个紧挨着移动进去
            val lastVisibleItemView = mLayoutManager.findViewByPosition(lastVisibleItemPosition)
            // The offset is the gap between the view's right edge and the right edge of the first
            // completely visible item, negated. For example, width 300 and right 280 give -20,
            // which shifts the content 20 px so that the item sits flush against the edge.
            val offset = -(width - (lastVisibleItemView?.right ?: 0))
            smoothScrollBy(offset, 0)
            //更新
            firstVisibleItemView = mLayoutManager.findViewByPosition(lastVisibleItemPosition)
        }
        animator = ObjectAnimator.ofFloat(firstVisibleItemView, "alpha", 1f, 0f)
        // Resetting this flag makes the scroll in the update listener fire only once per cycle.
        scrolling = false
        animator?.duration = 500
        animator?.addUpdateListener(ValueAnimator.AnimatorUpdateListener {
            if (it.animatedFraction > .7 && !scrolling) {
                scrolling = true
                // The list scrolls by the faded item's width minus 4 dp; for example, a 48 dp item
                // moves the list 44 dp, bringing the next item into its place while the fade
                // finishes.
                smoothScrollBy(
                    -(firstVisibleItemView?.width ?: 0) + TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        4f,
                        Resources.getSystem().displayMetrics
                    ).toInt(), 0
                )
            }
        })
        animator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Posting the next call here is what makes the animation repeat.
                handler.postDelayed({ fadeAndScrollNext() }, 600)
            }
        })
        animator?.start()
    }

    private fun stopFadeAnimation() {
        // Listeners are removed before cancel, because cancelling an animator ends it, and the end
        // listener would otherwise post another cycle.
        animator?.removeAllListeners()
        animator?.cancel()
        handler.removeCallbacksAndMessages(null)
        animator?.removeAllUpdateListeners()
        animator = null


    }

    fun setAutoScroll(boolean: Boolean) {
        autoScroll = boolean
    }

    fun scheduleFadeAnimation() {
        handler.removeCallbacksAndMessages(null)
        animator?.cancel()
        handler.postDelayed({ fadeAndScrollNext() }, 1000)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 启动淡入淡出动画和滚动
        if (autoScroll) {
            // The cycle restarts only when there is no animator or the last one has stopped, so a
            // reattach does not start a second cycle on top of a running one.
            if (animator != null && animator?.isRunning == false || animator == null) {
                scheduleFadeAnimation()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopFadeAnimation()
    }
}
