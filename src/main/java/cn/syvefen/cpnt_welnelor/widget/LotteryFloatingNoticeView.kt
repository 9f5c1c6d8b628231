/*
 * Shows a single drifting notice banner. It fills a text line, a gift image and an optional action
 * button from a DriftNoticeModel, sizes itself to fit that content within maxTotalWidth, then
 * slides horizontally across the screen using translationX animators. showNotice computes the
 * widths first and builds both animators from them; enterAnimator starts at once, and its
 * DriftAnimatorListener starts exitAnimator either after a fixed delay or after overflowing text
 * finishes its marquee. When exitAnimator ends, the view turns invisible and driftAnimListener
 * receives onDriftEnd, while action button taps reach actionInfoListener through a debounce.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import cn.syvefen.android.lib.common.utils.SimpleAnimatorListener
import cn.syvefen.android.chatroom.utils.ImageBackgroundLoader
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.android.lib.common.utils.visibleOrInvisible
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.BarrageInfo
import cn.syvefen.cpnt_welnelor.bean.DriftNoticeModel
import cn.cynevel.android.component.SoulRouter
import com.bumptech.glide.Glide
import span.ColorClickableSpan
import app.util2.DensityUtils2
import app.util2.DisplayUtils
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class LotteryFloatingNoticeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Both animators are rebuilt on every showNotice call; exitAnimator is kept as a field so
     * DriftAnimatorListener can start it later.
     */
    private var enterAnimator: ObjectAnimator? = null
    private var exitAnimator: ObjectAnimator? = null
    private var lastShowTime = 0L
    /**
     * Upper bound for the whole notice width; showNotice applies it to lotteryContainer and
     * subtracts the gift and button widths from it to cap the content text, so callers can replace
     * it before calling showNotice.
     */
    var maxTotalWidth: Int = getScreenWidth() - dp(20)
    var driftAnimListener: DriftAnimListener? = null
    var actionInfoListener: ActionListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.c_vp_layout_lottery_drift_notice, this)
    }

    /**
     * The button shows only when buttonInfo is present; a null or blank colour leaves the existing
     * background or text colour untouched, while a non-blank string that isn't a valid colour
     * makes Color.parseColor throw.
     */
    private fun updateActionButton(model: DriftNoticeModel) {
        val info = model.buttonInfo
        if (info != null) {
            findViewById<TextView>(R.id.tvAction).isVisible = true

            info.bgColor?.takeIf { it.isNotBlank() }?.let {
                val drawable = GradientDrawable()
                drawable.cornerRadius = dp(100).toFloat()
                drawable.setColor(Color.parseColor(it))
                findViewById<TextView>(R.id.tvAction)?.background = drawable
            }

            info.textColor?.takeIf { it.isNotBlank() }?.let {
                findViewById<TextView>(R.id.tvAction)?.setTextColor(Color.parseColor(it))
            }

            findViewById<TextView>(R.id.tvAction).text = info.text.orEmpty()
        } else {
            findViewById<TextView>(R.id.tvAction).isVisible = false
        }
    }

    /**
     * Only positive sizes override the layout width or height, each passed through
     * DensityUtils2.dpToPx; missing or non-positive values keep what the layout already has.
     */
    private fun updateGiftSize(model: DriftNoticeModel) {
        val lp = findViewById<ImageView>(R.id.ivGift)?.layoutParams
        model.productUrlWidth?.toInt()?.takeIf { it > 0 }?.let { lp?.width = DensityUtils2.dpToPx(it.toFloat()) }
        model.productUrlHeight?.toInt()?.takeIf { it > 0 }?.let { lp?.height = DensityUtils2.dpToPx(it.toFloat()) }
        lp?.let { findViewById<ImageView>(R.id.ivGift)?.layoutParams = it }
    }

    /**
     * Paints its text range in a fixed colour and routes taps through SoulRouter to jumpUrl, but
     * only when the BarrageInfo is clickable.
     */
    private class BarrageClickSpan(val info: BarrageInfo) : ColorClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = Color.parseColor("#FFEF51")
        }

        override fun onClick(widget: View) {
            if (info.clickable) {
                SoulRouter.instance().build(info.jumpUrl).navigate()
            }
        }
    }

    private fun getScreenWidth(): Int {
        return DisplayUtils.getScreenWidth()
    }

    /**
     * A null model is ignored. Width math runs before the animators are built because the slide
     * distances and durations all depend on realWidth.
     */
    fun showNotice(model: DriftNoticeModel?) {
        if (model == null) return

        visibleOrInvisible(true)

        // Each BarrageInfo covers startIndex up to endIndex (end excluded) of completeBarrage; a
        // range outside the text makes setSpan throw.
        val ss = SpannableStringBuilder(model.completeBarrage)
        model.barrageInfos?.forEach {
            ss.setSpan(BarrageClickSpan(it), it.startIndex, it.endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        findViewById<MarqueeTextView>(R.id.tvLotteryContent).text = ""
        findViewById<MarqueeTextView>(R.id.tvLotteryContent).movementMethod =
            LinkMovementMethod.getInstance()
        findViewById<MarqueeTextView>(R.id.tvLotteryContent).setContent(ss.toString())
        // The gift size is set before the width math below, which reads ivGift's layout width.
        updateGiftSize(model)
        Glide.with(findViewById<ImageView>(R.id.ivGift)).load(model.productUrl)
            .into(findViewById<ImageView>(R.id.ivGift))

        val info = model.buttonInfo
        updateActionButton(model)
        findViewById<TextView>(R.id.tvAction).setOnClickListener(
            DebouncedClickListener(
                findViewById<TextView>(R.id.tvAction), 500L, this, model
            )
        )
        val tvAction = findViewById<TextView>(R.id.tvAction)

        // The button width is estimated from the paint rather than from layout: label width plus
        // horizontal padding, so with no buttonInfo the label is empty and only the padding
        // counts.
        val textWidth = tvAction.paint?.measureText(info?.text.orEmpty()) ?: 0f
        val tvActionWidth = textWidth + tvAction.paddingLeft + tvAction.paddingRight

        // The content text gets whatever width the gift icon and action button leave free
        findViewById<ConstraintLayout>(R.id.lotteryContainer).maxWidth = maxTotalWidth
        val ivGift = findViewById<ImageView>(R.id.ivGift)
        // Prefers an explicit layout width; WRAP_CONTENT and MATCH_PARENT are negative, so it
        // falls back to the last measured width, which is 0 before the first layout pass.
        val giftWidth = ivGift.layoutParams?.width?.takeIf { it > 0 } ?: ivGift.measuredWidth
        // Example: maxTotalWidth 1000 with gift 80 and button 140 leaves 780, and then the
        // button's end margin, the content's end margin and dp(4) are taken off.
        var tvContentMaxW = maxTotalWidth - giftWidth - tvActionWidth
        tvContentMaxW -= findViewById<TextView>(R.id.tvAction).marginEnd
        tvContentMaxW -= (findViewById<MarqueeTextView>(R.id.tvLotteryContent).marginEnd + dp(4))

        val tvContent = findViewById<MarqueeTextView>(R.id.tvLotteryContent)
        tvContentMaxW.toInt().also { tvContent.maxWidth = it }
        // Overflowing text later chooses marquee scrolling over the fixed hide delay; the real
        // width is the text width clamped to maxWidth.
        val ellipsized = (tvContent.paint?.measureText(ss.toString()) ?: 0f) > tvContent.maxWidth
        val tvContentRealWidth = min(
            tvContent.paint?.measureText(ss.toString()) ?: 0f, tvContent.maxWidth.toFloat()
        )

        // Margins around the button and text are added back so the background holds both views
        // together with their spacing.
        val nPadding = tvAction.marginStart + tvAction.marginEnd + tvContent.marginStart + tvContent.marginEnd

        val contentWidth = tvActionWidth + tvContentRealWidth + nPadding.toFloat()


        val clBgContainer = findViewById<ConstraintLayout>(R.id.clBgContainer)

        // Adds clBgContainer's own margins; this value becomes this view's layout width and drives
        // every slide distance below.
        val realWidth = clBgContainer.marginStart + clBgContainer.marginEnd + contentWidth
        findViewById<ConstraintLayout>(R.id.lotteryContainer).apply {
           // The qualified this means the layoutParams changed here belong to this view, not to
           // lotteryContainer.
           this@LotteryFloatingNoticeView.layoutParams.let {
               it.width = realWidth.toInt()
               it.height = ViewGroup.LayoutParams.WRAP_CONTENT
               layoutParams = it
           }
        }
        findViewById<ConstraintLayout>(R.id.clBgContainer).layoutParams.width =
            contentWidth.toInt()

        findViewById<MarqueeTextView>(R.id.tvLotteryContent).layoutParams.width =
            tvContentRealWidth.toInt()

        // Pushes the background down by a tenth of the screen height, e.g. 240 px on a 2400 px
        // tall screen.
        findViewById<ConstraintLayout>(R.id.clBgContainer).run {
            findViewById<ConstraintLayout>(R.id.clBgContainer).layoutParams.let { lp ->
                (lp as MarginLayoutParams).topMargin =
                    (DisplayUtils.getScreenHeight() * 0.1).toInt()
                layoutParams = lp
            }
        }

        ImageBackgroundLoader.loadBackground(
            findViewById<ConstraintLayout>(R.id.clBgContainer), model.bgUrl,
            R.drawable.c_vp_bg_lottery_drift_notice
        )

        // Slide in from the right edge to the centre, then later slide out to the left
        val targetX = (getScreenWidth() - realWidth) / 2
        // The exit end point sits at least one full screen width left of zero, so the notice
        // leaves the screen completely even when it is wider than the screen.
        val startX = -max(realWidth.toDouble(), getScreenWidth().toDouble()).toFloat()
        // Example with a 1080 px screen and realWidth 600: targetX is 240, so the slide-in covers
        // 840 px in 840 / 0.22 ≈ 3818 ms, and the exit covers 600 + 240 = 840 px from 240 to -1080
        // in 840 / 0.38 ≈ 2210 ms.
        val pauseDuration = ((getScreenWidth() - abs(targetX)) / PIXEL_PER_MILLISECOND_RELAX).toLong()
        val moveDuration = ((realWidth + abs(targetX)) / PIXEL_PER_MILLISECOND_SCROLL).toLong()

        // Built here but not started; DriftAnimatorListener starts it once the slide-in ends.
        exitAnimator = ObjectAnimator.ofFloat(this, "translationX", targetX, startX).apply {
                interpolator = LinearInterpolator()
                duration = moveDuration
                addListener(object : SimpleAnimatorListener() {
                    override fun onAnimationEnd(animation: Animator?, isReverse: Boolean) {
                        visibleOrInvisible(false)
                        driftAnimListener?.onDriftEnd(model)
                    }
                })
            }

        enterAnimator = ObjectAnimator.ofFloat(
                this, "translationX", getScreenWidth().toFloat(), targetX
            ).apply {
                interpolator = LinearInterpolator()
                duration = pauseDuration
                addListener(DriftAnimatorListener(ellipsized, this@LotteryFloatingNoticeView))
            }
        enterAnimator!!.start()
    }

    private class DriftAnimatorListener(
        private val ellipsized: Boolean,
        private val view: LotteryFloatingNoticeView
    ) : SimpleAnimatorListener() {

        /**
         * Text that fits waits DEFAULT_HIDE_DELAY before exiting; overflowing text scrolls first
         * and leaves the exit to MarqueeFinishListener.
         */
        override fun onAnimationEnd(animator: Animator?, z: Boolean) {
            if (ellipsized) {
                view.findViewById<MarqueeTextView>(R.id.tvLotteryContent).startScroll(true)
                view.findViewById<MarqueeTextView>(R.id.tvLotteryContent)
                    .setOnMarqueeListener(MarqueeFinishListener(view))
            } else {
                view.exitAnimator?.startDelay = DEFAULT_HIDE_DELAY
                view.exitAnimator?.start()
            }
        }

        private class MarqueeFinishListener(private val view: LotteryFloatingNoticeView) :
            MarqueeTextView.OnMarqueeListener {
            override fun onMarqueeOnceFinish() {}

            /**
             * The exit starts 1.5 s after the marquee finishes all its runs; the single-run and
             * start callbacks do nothing.
             */
            override fun onMarqueeAllFinish() {
                view.exitAnimator?.startDelay = 1500L
                view.exitAnimator?.start()
            }

            override fun onMarqueeStart() {}
        }
    }

    /**
     * Receives the model whose action button was tapped, once it passes the debounce in
     * DebouncedClickListener.
     */
    interface ActionListener {
        fun onAction(info: DriftNoticeModel?)
    }

    private class DebouncedClickListener(
        private val v: View,
        private val interval: Long,
        private val container: LotteryFloatingNoticeView,
        private val model: DriftNoticeModel
    ) : OnClickListener {

        /**
         * A tap closer than interval to the previous one is dropped; with 500 ms, taps at 0, 300
         * and 900 ms are compared as 300 − 0 and 900 − 300, so the one at 300 is dropped and the
         * one at 900 fires.
         */
        override fun onClick(p0: View?) {
            val currentTime = System.currentTimeMillis()
            val lastClickTime = v.lastClickTime
            if ((currentTime - lastClickTime) >= interval) {
                container.actionInfoListener?.onAction(model)
            }
            // The stored time updates on every tap, including dropped ones, so a steady stream of
            // fast taps stays ignored.
            v.lastClickTime = currentTime
        }
    }


    /**
     * Cancels both animators and drops driftAnimListener so a detached view stops driving its
     * drift.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lastShowTime = 0
        enterAnimator?.cancel()
        exitAnimator?.cancel()
        this.driftAnimListener = null
    }

    /**
     * Speeds are in pixels per millisecond, with the slide-out using the faster 0.38 and the
     * slide-in the slower 0.22; DEFAULT_HIDE_DELAY is in milliseconds.
     */
    companion object {
        private const val PIXEL_PER_MILLISECOND_SCROLL = 0.38
        private const val PIXEL_PER_MILLISECOND_RELAX = 0.22
        private const val DEFAULT_HIDE_DELAY = 5000L

    }
}
