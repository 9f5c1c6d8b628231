/*
 * Two-tab switch between a recommend tab (1) and a new tab (2), with a sliding background image
 * that marks the selected tab. A click on a tab goes through a listener that drops repeat taps on
 * the same view within 500 ms and taps made while a slide is running. It then calls switchTab,
 * which restyles the texts, animates the indicator and notifies mOnCommentClassifySwitchListener.
 * The animating flag is set when a slide starts and cleared when it ends. setVisibility shows or
 * hides all four child views together, and while they are hidden, switches that are not forced are
 * ignored.
 */
package cn.syvefen.android.square.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.android.lib.common.utils.SimpleAnimatorListener
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.square.R
import cn.syvefen.android.square.databinding.LayoutPostCommentClassifyViewBinding
import cn.syvefen.android.square.interfaces.OnCommentClassifySwitchListener
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime

/**
 * 评论分类切换 View
 */
class PostCommentClassifyView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attr, defStyleAttr) {

    companion object

    var mOnCommentClassifySwitchListener: OnCommentClassifySwitchListener? = null

    /**
     * Starts at 1, matching updateTabStyle(false) in init, so the recommend tab starts selected.
     */
    private var currentTab = 1

    private var animating: Boolean = false
    private var animator: ObjectAnimator? = null
    /**
     * 58 dp in pixels; the indicator rests at translationX 0 for tab 1 and at this width for tab
     * 2.
     */
    private val tabWidth by lazy {
        58.dp().toFloat()
    }

    /**
     * inflate with this as the root attaches the layout, so bind works on the returned view; init
     * reads this first.
     */
    val binding by lazy {
        LayoutPostCommentClassifyViewBinding.bind(inflate(context, R.layout.layout_post_comment_classify_view, this))
    }
    
    init {
        binding.tvClassifyRecommend.setOnClickListener(RecommendTabClickListener(binding.tvClassifyRecommend, 500, this))
        binding.tvClassifyNew.setOnClickListener(NewTabClickListener(binding.tvClassifyNew, 500, this))
        updateTabStyle(false)
    }

    private fun animateIndicator(animateNew: Boolean) {
        animating = true
        // Each call creates a new animator that starts from a fixed endpoint: 0 → tabWidth toward
        // tab 2 and tabWidth → 0 back to tab 1.
        animator = ObjectAnimator.ofFloat(
            binding.ivSelectBg,
            "translationX",
            if (animateNew) 0f else tabWidth,
            if (animateNew) tabWidth else 0f
        )
        animator?.apply {
            removeAllListeners()
            addListener(object : SimpleAnimatorListener() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    animating = false
                }
            })
            // 300 ms, during which clicks on either tab are ignored through animating.
            duration = 300
            start()
        }
    }

    private fun updateTabStyle(selectNew: Boolean) {
        // Styles change only when both tabs are visible; the selected state and the fake bold
        // always flip together.
        if (binding.tvClassifyRecommend.visibility != View.GONE && binding.tvClassifyNew.visibility != View.GONE) {
            binding.tvClassifyRecommend.isSelected = !selectNew
            binding.tvClassifyNew.isSelected = selectNew
            binding.tvClassifyRecommend.paint.isFakeBoldText = !selectNew
            binding.tvClassifyNew.paint.isFakeBoldText = selectNew
        }
    }

    fun switchTab(tab: Int, force: Boolean = false) {
        // && binds tighter than ||, so this reads (different tab, in 1..2, both visible) || force.
        if (currentTab != tab && tab in 1..2 && binding.tvClassifyRecommend.visibility != View.GONE && binding.tvClassifyNew.visibility != View.GONE || force) {
            // With force and the same tab, nothing is restyled or animated, but the listener is
            // still notified below.
            val shouldAnimate = currentTab != tab
            currentTab = tab

            if (shouldAnimate) {
                updateTabStyle(tab == 2)
                animateIndicator(tab == 2)
            }
            mOnCommentClassifySwitchListener?.onCommentClassifySwitch(currentTab)
        }
    }

    fun setVisibility(visible: Boolean) {
        binding.ivSelectBg.visibleOrGone(visible)
        binding.ivSwitchBg.visibleOrGone(visible)
        binding.tvClassifyRecommend.visibleOrGone(visible)
        binding.tvClassifyNew.visibleOrGone(visible)
    }

    private inner class RecommendTabClickListener(private val view: View, private val interval: Long, private val classifyView: PostCommentClassifyView) : View.OnClickListener {
        override fun onClick(v: View) {
            val current = System.currentTimeMillis()
            // Each view keeps its own last click time. It is recorded as soon as the 500 ms gap
            // passes, even if the switch is then skipped because a slide is running.
            if (current - view.getLastClickTime() > interval) {
                view.setLastClickTime(current)
                val textview = view as TextView
                if (!classifyView.animating) {
                    classifyView.switchTab(1)
                }
            }
        }
    }

    /**
     * Same flow as RecommendTabClickListener, but it switches to tab 2.
     */
    private inner class NewTabClickListener(private val view: View, private val interval: Long, private val classifyView: PostCommentClassifyView) : View.OnClickListener {
        override fun onClick(v: View) {
            val current = System.currentTimeMillis()
            if (current - view.getLastClickTime() > interval) {
                view.setLastClickTime(current)
                val textview = view as TextView
                if (!classifyView.animating) {
                    classifyView.switchTab(2)
                }
            }
        }
    }
}
