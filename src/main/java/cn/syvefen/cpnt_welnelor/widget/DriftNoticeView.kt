/*
 * Shows a notice banner that slides across the screen. showNotice builds span-styled text from the
 * model, loads the gift and background images, sizes the inner views to the measured text, then
 * animates this view's translationX leftward from the right screen edge at a linear speed. When
 * the animation ends, the view is hidden and the registered DriftAnimListener receives the same
 * model. Detaching from the window cancels the animator and clears the listener, so
 * setDriftAnimListener must be called again after the view is reattached.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.android.lib.common.utils.SimpleAnimationListener
import cn.syvefen.android.chatroom.utils.ImageBackgroundLoader
import cn.syvefen.android.lib.common.utils.visibleOrInvisible
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.BarrageInfo
import cn.syvefen.cpnt_welnelor.bean.DriftNoticeModel
import cn.cynevel.android.component.SoulRouter
import com.bumptech.glide.Glide
import span.ColorClickableSpan
import app.util2.DisplayUtils
import kotlin.math.abs
import kotlin.math.max

class DriftNoticeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Each of these getters calls findViewById on every access instead of caching the view.
     */
    private val container: ConstraintLayout get() = findViewById(R.id.container)
    private val ivDriftBg: ImageView get() = findViewById(R.id.ivDriftBg)
    private val ivGift: ImageView get() = findViewById(R.id.ivGift)
    private val tvContent: TextView get() = findViewById(R.id.tvContent)
    /*** 漂移移动时间 */
    private var startTime = 0L

    /*** 漂流框消失回调*/
    private var animListener: DriftAnimListener? = null

    /*** 消息内容的边距 */
    private val contentMargin: Int
        get() = DisplayUtils.dpToPx(64F).toInt()

    private var driftAnimator: ObjectAnimator? = null

    /*** 漂流框背景的边距 */
    private val driftBgMargin: Int
        get() = DisplayUtils.dpToPx(28F).toInt()

    /**
     * Lower bound for the text width, so short messages still get a banner of at least this width.
     */
    private val minWidth: Float
        get() = DisplayUtils.dpToPx(185F)

    /** 每毫秒移动多少个像素 */
    private val pixelsPerMs = 0.12

    /*** 屏幕宽 */
    private val screenWidth: Int
        get() = DisplayUtils.getScreenWidth()

    init {
        LayoutInflater.from(context).inflate(R.layout.c_vp_layout_drift_notice, this)
    }

    fun showNotice(model: DriftNoticeModel?) {
        // A null model returns early, leaving visibility and any running animation as they are.
        if (model == null) return
        this.visibleOrInvisible(true)
        val builder = SpannableStringBuilder(model.completeBarrage)
        // Each BarrageInfo marks a range of completeBarrage; its indices must fall within the
        // text, or setSpan throws.
        model.barrageInfos?.forEach {
            builder.setSpan(
                BarrageSpan(it), it.startIndex, it.endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Without LinkMovementMethod, the TextView would not pass taps to BarrageSpan.onClick.
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        tvContent.text = builder
        Glide.with(ivGift).load(model.productUrl).into(ivGift)
        ImageBackgroundLoader.loadBackground(
            ivDriftBg, model.bgUrl, R.drawable.c_vp_bg_drift_notice
        )
        // Width of the text drawn in a single line; for example, a 300px measurement against a
        // 185dp minimum at density 2 (370px) gives a contentWidth of 370.
        val textWidth = tvContent.paint?.measureText(builder.toString()) ?: 0.0f
        val contentWidth = if (textWidth < minWidth) minWidth else textWidth

        // 使用的是本控件自身的 layoutParams
        container.run {
            // The container reuses this view's own LayoutParams object, changed in place, with a
            // width of 64dp of content margin, plus the text width, plus 28dp of background
            // margin.
            layoutParams = this@DriftNoticeView.layoutParams.apply {
                width = contentMargin + contentWidth.toInt() + driftBgMargin
                height = LayoutParams.WRAP_CONTENT
            }
        }
        ivDriftBg.layoutParams.width = contentMargin + contentWidth.toInt()
        tvContent.layoutParams.width = contentWidth.toInt()
        ivGift.run {
            layoutParams = (layoutParams as MarginLayoutParams).apply {
                // Places the gift image 10% of the screen height from the top.
                topMargin = (DisplayUtils.getScreenHeight() * 0.1).toInt()
            }
        }
        // container.width comes from the last finished layout, not from the width set above.
        val x = container.width.toFloat()
        val maxWidth = max(x, screenWidth.toFloat())
        val endValue = -maxWidth
        // Duration comes from the end value only; for example, a screen width of 1080 with a 900px
        // container gives an endValue of -1080 and a duration of 1080 / 0.12 = 9000ms.
        val duration: Long = (abs(endValue) / pixelsPerMs).toLong()
        val animator = ObjectAnimator.ofFloat(
            this, "translationX",
            screenWidth.toFloat(), endValue
        )
        animator.duration = duration
        animator.interpolator = LinearInterpolator()
        animator.addListener(object : SimpleAnimationListener() {
            override fun onAnimationEnd(animation: Animator?) {
                (this@DriftNoticeView).visibleOrInvisible(false)
                animListener?.onDriftEnd(model)
            }
        })
        driftAnimator = animator
        animator.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        startTime = 0L
        // Cancelling a started animator also fires onAnimationEnd, which hides the view and calls
        // the listener before the next line clears it.
        driftAnimator?.cancel()
        animListener = null
    }

    fun setDriftAnimListener(listener: DriftAnimListener?) {
        animListener = listener
    }

    /**
     * Colors its range yellow and, only when the BarrageInfo is clickable, navigates to its
     * jumpUrl through SoulRouter on tap.
     */
    class BarrageSpan(private val barrageInfo: BarrageInfo) : ColorClickableSpan() {
        override fun onClick(widget: View) {
            if (barrageInfo.clickable)
                SoulRouter.instance().build(barrageInfo.jumpUrl)
                    .navigate()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Set after super, so this yellow overrides whatever color the parent span applied.
            ds.color = Color.parseColor("#FFEF51")
        }
    }
}
