/*
 * Shows a one-off drift notice: showNotice builds clickable barrage text and loads an icon and a
 * background image. Once the background load succeeds or fails, doAnimation sizes the container
 * and slides the whole view in from the right edge, holds it for three seconds, then slides it off
 * to the left. The enter animator's end callback starts the stored exit animator. The listener
 * hears onDriftEnd when the exit ends or when either animator is cancelled. Detaching cancels both
 * animators and drops the listener.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.widget.TextView
import android.widget.ImageView
import android.widget.FrameLayout
import cn.syvefen.cpnt_welnelor.alletor.alleTorInfo

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.visibleOrInvisible
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.DriftNoticeModel
import cn.syvefen.cpnt_welnelor.alletor.logError
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import image.ImageLoader
import cn.syvefen.android.lib.common.utils.SimpleAnimatorListener
import density.DensityUtils
import kotlin.math.abs
import kotlin.math.max

/**
 * The overloaded constructors allow creation from XML or from code; the init block inflates the
 * notice layout as this view's own children.
 */
class DriftAdvancedNoticeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Each of these getters calls findViewById on every access instead of caching, so they work
     * only after init has inflated the layout.
     */
    private val container: FrameLayout
        get() = findViewById(R.id.container)
    private val ivDriftBg: ImageView
        get() = findViewById(R.id.ivDriftBg)
    private val ivGift: ImageView
        get() = findViewById(R.id.ivGift)
    private val tvContent: TextView
        get() = findViewById(R.id.tvContent)

    /**
     * Both animation durations are distance divided by this value, so 0.25 means 250 px per
     * second.
     */
    private val speed = 0.25//px / ms

    /**
     * Told once a drift ends or is cancelled; cleared on detach.
     */
    private var driftAnimListener: DriftAnimListener? = null

    //退场动画
    private var exitAnimator: ObjectAnimator? = null
    //进场动画
    private var enterAnimator: ObjectAnimator? = null

    //记录上次动画开始时间
    private var animStartTime: Long = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.c_vp_layout_advanced_drift_notice, this)
    }

    /**
     * Scales the background to the container height, keeping its aspect ratio, and returns the
     * width for doAnimation. For example, a 600x120 image in a 60 px container gives heightRatio
     * 2.0 and width 300. A non-positive size, as passed on load failure, falls back to 185 dp.
     */
    private fun adjustBgImageViewSize(originWidth: Int, originHeight: Int): Int {
        var scaleWidth: Int
        if (originWidth > 0 && originHeight > 0) {
            val heightRatio = originHeight * 1.0f / container.height //图片高是容器高的多少倍
            val width = originWidth / heightRatio
            scaleWidth = width.toInt()
            ivDriftBg.layoutParams.width = scaleWidth
        } else {
            val defaultWidth = 185.dp()
            scaleWidth = defaultWidth
            ivDriftBg.layoutParams.width = defaultWidth
        }
        alleTorInfo(
            "DriftAdvancedNoticeView",
            "adjustBgImageViewSize,调整背景图View的尺寸" +
                    ",picWidth = $originWidth" +
                    ",picHeight = $originHeight" +
                    ",imageView.width=${ivDriftBg.width}" +
                    ",imageView.height=${ivDriftBg.height}"
        )
        return scaleWidth
    }
    //从顶部开始距离为 10%的屏幕高度
    private fun adjustTopMargin() {
        val lp = layoutParams
        // Applied only when the parent supplies margin layout params.
        if (lp is ViewGroup.MarginLayoutParams) {
            // For example, a 2400 px screen gives a 240 px top margin.
            lp.topMargin = (0.1 * DensityUtils.getScreenHeight()).toInt()
            alleTorInfo(
                "DriftAdvancedNoticeView",
                "adjustTopMargin, 设置距离顶部的距离 : ${DensityUtils.getScreenHeight() * 0.1}"
            )
        }
    }

    /**
     * Runs the slide-in, hold and slide-out sequence for one notice; width is the background width
     * returned by adjustBgImageViewSize.
     */
    private fun doAnimation(model: DriftNoticeModel, content: Spannable, width: Int) {
        adjustTopMargin()
        val leftMargin = ivDriftBg.marginStart
        val rightMargin = ivDriftBg.marginEnd

        //背景图宽度+左margin+右margin
        val totalContainerWidth1 = (width + leftMargin + rightMargin).toFloat()
        //由于文本中左右带边距，因此还需要把这部分宽度也算上
        val totalContainerWidth2 =
            (leftMargin + tvContent.marginStart + tvContent.marginEnd + tvContent.paddingStart + tvContent.paddingEnd
                ) + (tvContent.paint?.measureText(content.toString()) ?: 0f)
        //取两者中较大值作为容器宽度
        val totalContainerWidth = max(totalContainerWidth1, totalContainerWidth2)
        // The container takes the larger of the background span and the text span, so neither is
        // clipped. For example, a 300 px background with 24 px of margins gives 324, and a 380 px
        // text line plus 44 px of margins and padding gives 424, which wins.
        container.layoutParams.width = totalContainerWidth.toInt()

        //计算进场和退场位置
        val enterPos = (getScreenWidth() - totalContainerWidth) / 2
        // Positions are translationX values. The entry starts at the screen width and stops at the
        // centred offset; the exit ends one full container width to the left, which is off screen
        // when the layout left is zero.
        val exitPos = -totalContainerWidth
        // Worked example: a 1080 px screen and a 600 px container give enterPos 240 and exitPos
        // -600. Enter then takes (1080-240)/0.25 = 3360 ms, and exit takes (240+600)/0.25 = 3360
        // ms.
        val enterDuration = (abs(getScreenWidth() - enterPos) / speed).toLong()
        val exitDuration = (abs(enterPos - exitPos) / speed).toLong()
        alleTorInfo(
            "DriftAdvancedNoticeView",
            "doAnimation, 开始执行动画 container.width = ${container.width}" +
                    ",screenWidth = ${getScreenWidth()}" +
                    ",totalContainerWidth1 = $totalContainerWidth1" +
                    ",totalContainerWidth2=$totalContainerWidth2" +
                    ", ivDriftBg.width = ${ivDriftBg.width}" +
                    " endPos = $exitPos"
        )

        // Shown only after sizing, and hidden again when the exit ends or any stage is cancelled.
        visibleOrInvisible(true)
        //退场动画
        val exit =
            ObjectAnimator.ofFloat(
                this,
                "translationX",
                enterPos,
                exitPos
            ).apply {
                duration = exitDuration
                interpolator = LinearInterpolator()
                // The exit animator is built first but not started here; its listener reports the
                // end of the whole drift.
                addListener(object : SimpleAnimatorListener() {
                    override fun onAnimationCancel(animation: Animator?) {
                        logError(this, 
                            "DriftAdvancedNoticeView",
                            "doAnimation, 第一阶段动画执行异常取消 "
                        )
                        visibleOrInvisible(false)
                        driftAnimListener?.onDriftEnd(model)
                    }

                    override fun onAnimationEnd(animation: Animator?) {
                        visibleOrInvisible(false)
                        driftAnimListener?.onDriftEnd(model)
                    }
                })
            }
        // Stored so the enter listener and onDetachedFromWindow can reach it.
        exitAnimator = exit
        //进场动画
        val enter = ObjectAnimator.ofFloat(
            this,
            "translationX",
            getScreenWidth().toFloat(), enterPos
        ).apply {
            duration = enterDuration
            interpolator = LinearInterpolator()
            addListener(object : SimpleAnimatorListener() {
                override fun onAnimationEnd(animation: Animator?) {
                    //动画等待时间
                    exitAnimator?.startDelay = 3 * 1000L
                    // Starts the exit after a three-second hold at the centre. exitAnimator is
                    // read here rather than captured, so clearing it on detach prevents this
                    // start.
                    exitAnimator?.start()
                }

                override fun onAnimationCancel(animation: Animator?) {
                    logError(this, 
                        "DriftAdvancedNoticeView",
                        "doAnimation, 第二阶段动画执行异常取消 "
                    )
                    visibleOrInvisible(false)
                    driftAnimListener?.onDriftEnd(model)
                }
            })
        }
        // Kept so onDetachedFromWindow can cancel it.
        enterAnimator = enter
        enter.start()
    }

    private fun getScreenWidth(): Int {
        return DensityUtils.getScreenWidth()
    }

    /**
     * Null is ignored. Nothing moves until Glide reports either success or failure for the
     * background, because only those callbacks call doAnimation.
     */
    fun showNotice(model: DriftNoticeModel?) {
        if (model == null) {
            return
        }
        val content = SpannableStringBuilder(model.completeBarrage)
        // Each barrage info marks one clickable range. setSpan throws IndexOutOfBoundsException if
        // startIndex or endIndex fall outside completeBarrage or are reversed.
        model.barrageInfos?.forEach {
            val clickSpan = BarrageClickSpan(it)
            content.setSpan(clickSpan, it.startIndex, it.endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // Without LinkMovementMethod, taps never reach the BarrageClickSpan onClick handlers.
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        tvContent.text = content
        //Product (slide) icons
        ImageLoader.with(ivGift).load(model.productUrl).into(ivGift)
        alleTorInfo(
            "DriftAdvancedNoticeView",
            "开始加载背景图 iconUrl = ${model.productUrl}, bgUrl = ${model.bgUrl}"
        )
        //slide background
        ImageLoader.with(ivDriftBg).load(model.bgUrl)
            .listener(object : RequestListener<Drawable> {
                // On failure, the default 185 dp width is used so the notice still drifts.
                // Returning false lets Glide apply the error drawable set below.
                override fun onLoadFailed(
                    e: GlideException?, resourceModel: Any?, target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    logError(this, 
                        "DriftAdvancedNoticeView",
                        "onLoadFailed 背景图加载失败 e:${e?.message}"
                    )
                    doAnimation(model, content, adjustBgImageViewSize(0, 0))
                    return false
                }

                // The drawable's intrinsic size drives the scaled width. Returning false lets
                // Glide still place the image into ivDriftBg.
                override fun onResourceReady(
                    resource: Drawable, resourceModel: Any, target: Target<Drawable>?,
                    dataSource: DataSource, isFirstResource: Boolean
                ): Boolean {
                    val originWidth = resource.intrinsicWidth
                    val originHeight = resource.intrinsicHeight
                    //修改背景图 origin resource
                    alleTorInfo(
                        "DriftAdvancedNoticeView",
                        "onResourceReady 背景图加载成功, originWidth=$originWidth " +
                                ",originHeight = $originHeight" +
                                ",container.height = ${container.height}"
                    )
                    doAnimation(model, content, adjustBgImageViewSize(originWidth, originHeight))
                    return false
                }
            })
            .error(R.drawable.c_vp_bg_drift_notice)
            .into(ivDriftBg)
    }

    /**
     * Resets state and stops any running drift when the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animStartTime = 0
        // exitAnimator is cleared before enter is cancelled because cancelling also fires enter's
        // onAnimationEnd, which would otherwise start the exit. Enter's cancel handler still
        // reports onDriftEnd, since the listener is cleared only afterwards.
        val exit = exitAnimator
        exitAnimator = null
        enterAnimator?.cancel()
        // A running exit is cancelled through the saved local reference, and its cancel handler
        // also reports onDriftEnd.
        exit?.cancel()
        driftAnimListener = null
    }

    /**
     * Can be replaced before a drift ends; passing null stops the end callbacks.
     */
    fun setDriftAnimListener(driftAnimListener: DriftAnimListener?) {
        this.driftAnimListener = driftAnimListener
    }

    companion object

}
