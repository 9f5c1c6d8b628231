/*
 * Cycles two stacked ImageViews from an inflated layout: on each flip, one slides up and fades out
 * while the other rises from below and fades in. resetImages loads the default drawables and
 * starts the first flip. After that, the end of exitAnimation calls flipWithThrottle, which calls
 * flipImages again, so the loop runs without a timer. The parity of flipCount decides which view
 * gets which of the two shared AnimationSets. findCachedView memoizes the view lookups used by
 * every step.
 */
package cn.syvefen.android.chatroom.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import cn.syvefen.android.chatroom.R

class FlipperImageLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private var enterAnimation: AnimationSet? = null
    private var exitAnimation: AnimationSet? = null
    private var flipCount = 0
    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Each set waits 1500 ms and then runs for 400 ms, so one flip cycle takes about 1900 ms.
     */
    private val startDelay = 1500L
    private val duration = 400L
    /**
     * Compared against the current time in flipWithThrottle to drop flips that come less than 1000
     * ms apart.
     */
    private var lastFlipTime = 0L // 上一次翻转的时间

    init {
        inflate(context, R.layout.c_vp_layout_flipperimage, this)
        initAnimations()
    }

    private fun initAnimations() {
        // 创建翻转动画（底部到顶部）
        enterAnimation = createFlipAnimation(0f, -1f, 1f, 0f)
        // enterAnimation moves its view up by its own height (Y 0 to -1) while fading out.
        // exitAnimation brings its view up from one height below (Y 1 to 0) while fading in.
        exitAnimation = createFlipAnimation(1f, 0f, 0f, 1f)
        exitAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                // Chains the next flip, which keeps the cycle going.
                flipWithThrottle()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
    }

    private fun createFlipAnimation(
        fromYValue: Float, toYValue: Float,
        fromAlpha: Float, toAlpha: Float
    ): AnimationSet {
        val animationSet = AnimationSet(false)
        // Alpha动画
        val alphaAnimation = AlphaAnimation(fromAlpha, toAlpha)

        // 翻转动画（底部到顶部）
        val translateAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, fromYValue,
            Animation.RELATIVE_TO_SELF, toYValue
        )

        animationSet.addAnimation(alphaAnimation)
        animationSet.addAnimation(translateAnimation)
        animationSet.duration = duration
        // Keeps the final transform, so a view that has faded out stays hidden until its next
        // animation starts.
        animationSet.fillAfter = true
        animationSet.startOffset = startDelay
        animationSet.interpolator = DecelerateInterpolator()
        return animationSet
    }

    private fun flipImages() {
        // When flipCount is 0, tv_tip_in gets enterAnimation and tv_tip_out gets exitAnimation; at
        // 1 the roles swap, and so on alternately.
        if (flipCount % 2 == 0) {
            flipCount++
            findCachedView<ImageView>(R.id.tv_tip_in)?.startAnimation(enterAnimation)
            findCachedView<ImageView>(R.id.tv_tip_out)?.startAnimation(exitAnimation)
            bringChildToFront(findCachedView<ImageView>(R.id.tv_tip_in))
        } else {
            flipCount++
            findCachedView<ImageView>(R.id.tv_tip_out)?.startAnimation(enterAnimation)
            findCachedView<ImageView>(R.id.tv_tip_in)?.startAnimation(exitAnimation)
            bringChildToFront(findCachedView<ImageView>(R.id.tv_tip_out))
        }
    }

    private fun flipWithThrottle() {
        // A normal cycle of 1900 ms passes this check, so only early callbacks are dropped here.
        if (System.currentTimeMillis() - lastFlipTime < 1000) {
            return
        }
        lastFlipTime = System.currentTimeMillis()
        flipImages()
    }

    fun resetImages() {
        findCachedView<ImageView>(R.id.tv_tip_out)!!.visibility = View.VISIBLE
        findCachedView<ImageView>(R.id.tv_tip_in)!!.visibility = View.VISIBLE
        findCachedView<ImageView>(R.id.tv_tip_out)!!.setImageResource(R.drawable.c_vp_ic_buff)
        findCachedView<ImageView>(R.id.tv_tip_in)!!.setImageResource(R.drawable.c_vp_ic_bag_level1)
        // Zeroing flipCount makes the first flip send tv_tip_in up and out and bring tv_tip_out
        // in.
        flipCount = 0
        flipImages()
    }

    // 关键：在view attach到window时开始动画
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Calling start() here restarts the timing of both sets once the view is on screen.
        enterAnimation?.start()
        exitAnimation?.start()
    }

    // view detach时取消动画
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        enterAnimation?.cancel()
        exitAnimation?.cancel()
    }

    fun setSingleState(resId: Int) {
        findCachedView<ImageView>(R.id.tv_tip_out)!!.visibility = GONE
        findCachedView<ImageView>(R.id.tv_tip_in)!!.visibility = VISIBLE
        findCachedView<ImageView>(R.id.tv_tip_in)!!.setImageResource(resId)
    }

    // 缓存 findViewById 的结果，找不到时返回 null 且不缓存
    fun <T : View> findCachedView(id: Int): T? {
        return viewCache.getOrPut(id) {
            // A miss returns null from the whole function before getOrPut stores anything, so the
            // id is looked up again next time.
            findViewById<T>(id) ?: return null
        } as T
    }
}
