/*
 * Shows a small popup bubble anchored to a view. bindBubble fills it from five BubbleBean fields
 * through the setters. It scales in, logs an exposure event, and scales itself out after five
 * seconds. The init block inflates the layout and caches its child views, and the setters only
 * touch those cached views. showAt does nothing unless the anchor is attached to a window. The
 * timed dismissal goes through dismissAnimation, whose end listener calls dismiss.
 */
package app.home.bubble

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import cn.syvefen.android.component.home.R
import cn.syvefen.android.component.bubble.api.bean.BubbleBean
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import image.ImageLoader
import app.util2.DisplayUtils

class BubblePopup(private val context: Activity) :
    PopupWindow(context) {
    private var emojiImage: ImageView? = null
    private var contentText: TextView? = null
    private var timeText: TextView? = null
    private var titleText: TextView? = null
    private var countText: TextView? = null

    private var clickListener: View.OnClickListener? = null

    /**
     * Grows from a pivot at the left edge and 50dp down, which is the bottom of the 50dp-tall
     * content, over 300 ms.
     */
    private fun showAnimation() {
        contentView.pivotX = 0f
        contentView.pivotY = DisplayUtils.dpToPx(50f)

        val animatorSet = AnimatorSet()
        animatorSet.play(ObjectAnimator.ofFloat(contentView, "scaleX", 0.0f, 1.0f))
            .with(ObjectAnimator.ofFloat(contentView, "scaleY", 0.0f, 1.0f))
        animatorSet.duration = 300
        animatorSet.start()
    }

    /**
     * Inflates without a parent, so init sets the layout params itself. A child id missing from
     * the layout leaves its field null, and the null-safe calls then skip it.
     */
    private fun inflateContent(): View {
        val view = LayoutInflater.from(context).inflate(R.layout.c_usr_layout_bubble, null)
        emojiImage = view.findViewById(R.id.bubble_emoji)
        contentText = view.findViewById(R.id.bubble_content)
        timeText = view.findViewById(R.id.bubble_time)
        titleText = view.findViewById(R.id.bubble_title)
        countText = view.findViewById(R.id.bubble_count)

        countText?.typeface =
            Typeface.createFromAsset(context.assets, "roboto-condensed.bold-italic.ttf")

        return view
    }

    /**
     * Shrinks toward the bottom-left corner, using the measured height as the pivot, then
     * dismisses the popup once the 300 ms animation ends.
     */
    fun dismissAnimation() {
        contentView.pivotX = 0f
        contentView.pivotY = contentView.measuredHeight.toFloat()

        val animatorSet = AnimatorSet()
        animatorSet.play(ObjectAnimator.ofFloat(contentView, "scaleX", 1.0f, 0.0f))
            .with(ObjectAnimator.ofFloat(contentView, "scaleY", 1.0f, 0.0f))
        animatorSet.duration = 300
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                this@BubblePopup.dismiss()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animatorSet.start()
    }

    fun bindBubble(bubble: BubbleBean) {
        setConsecutiveTimes(bubble.consecutiveTimesStr)
        setStateTip(bubble.stateTip)
        setMood(bubble.mood)
        setCreateTime(bubble.createStr)
        setDesc(bubble.desc)
    }

    /**
     * Hides the description view for null or empty text instead of showing a blank line.
     */
    fun setDesc(desc: String?) {
        if (desc.isNullOrEmpty()) {
            contentText?.visibility = View.GONE
        } else {
            contentText?.visibility = View.VISIBLE
            contentText?.text = desc
        }
    }

    fun setConsecutiveTimes(str: String?) {
        countText?.text = str
    }

    /**
     * A null or empty URL returns early and leaves whatever image the view already holds.
     */
    fun setMood(url: String?) {
        if (url.isNullOrEmpty()) {
            return
        }
        emojiImage?.let {
            ImageLoader.with(it).asDrawable().load(url).into(it)
        }
    }

    fun setCreateTime(time: String?) {
        timeText?.text = time
    }

    fun setStateTip(state: String?) {
        titleText?.text = state
    }

    /**
     * showAsDropDown places the popup below the anchor's bottom-left corner. An x offset of the
     * anchor width minus 2dp moves it near the right edge, and a y offset of -90dp lifts it 90dp
     * above the bottom.
     */
    fun showAt(group: View?) {
        if (group?.isAttachedToWindow == true) {
            RingAnalyticsV2.getInstance().onEvent("exp", "HomePage_ShowPaoPao_Exp", HashMap<String, Any>())
            showAsDropDown(
                group,
                group.width - DisplayUtils.dpToPx((2f)).toInt(),
                -DisplayUtils.dpToPx(90f).toInt()
            )
            showAnimation()

            // The 5000 ms auto-hide first checks that the activity is not destroyed and that the
            // popup is still showing. This way an earlier dismissal is not animated again.
            group.postDelayed({
                if (!GlideUtils.isContextDestroyed(context)) {
                    if (isShowing) {
                        dismissAnimation()
                    }
                }
            }, 5000)
            contentView.setOnClickListener(clickListener)
        }

    }

    /**
     * Sizes both the window and the content to 136 by 50 dp. The popup is made non-focusable and
     * not outside-touchable.
     */
    init {

        val width = DisplayUtils.dpToPx((136f))
        val height = DisplayUtils.dpToPx(50f)

        setWindowLayoutMode(width.toInt(), height.toInt())
        setContentView(inflateContent())
        contentView.layoutParams =
            ViewGroup.LayoutParams(width.toInt(), height.toInt())
        isFocusable = false
        isOutsideTouchable = false

        setBackgroundDrawable(BitmapDrawable())
    }
}
