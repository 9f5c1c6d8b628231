/*
 * Shows one gift image at the position given by a GiftPicBean, drops it down the screen, and can
 * fade and shrink it away. setGiftBean must run before startAnimation or playAlphaScale, because
 * it places the view and builds both animators. Until then both calls do nothing. When the
 * fade-and-shrink finishes, it cancels the fall, so the drop never reaches its end after a fade.
 * Each animator forwards its callbacks to a listener stored by the two setters. These listeners
 * are read at callback time, so they may be set before or after setGiftBean.
 */
package cn.syvefen.cpnt_welnelor.alletor.widget.giftRain

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView
import cn.syvefen.cpnt_welnelor.alletor.widget.giftRain.bean.GiftPicBean
import cn.cynevel.insight.log.core.SLogHolder
import app.util2.DisplayUtils
import kotlin.math.abs

class GiftPacketView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private var giftBean: GiftPicBean? = null
    private var translationAnimator: ObjectAnimator? = null
    private var translationListener: Animator.AnimatorListener? = null
    private var alphaScaleListener: Animator.AnimatorListener? = null
    private var alphaScaleAnimator: AnimatorSet? = null

    private fun initAlphaScaleAnimator() {
        alphaScaleAnimator = AnimatorSet().apply {
            addListener(object : Animator.AnimatorListener{
                override fun onAnimationStart(animation: Animator?) {
                    alphaScaleListener?.onAnimationStart(animation)
                }

                override fun onAnimationEnd(animation: Animator?) {
                    alphaScaleListener?.onAnimationEnd(animation)
                    // The fall was paused in playAlphaScale, so it is cancelled here; the cancel
                    // reaches translationListener through the forwarding listener below.
                    translationAnimator?.cancel()
                }

                override fun onAnimationCancel(animation: Animator?) {
                    alphaScaleListener?.onAnimationCancel(animation)
                }

                override fun onAnimationRepeat(animation: Animator?) {
                    alphaScaleListener?.onAnimationRepeat(animation)
                }
            })
        }.apply {
            duration = 500
        }
    }

    private fun initTranslationAnimator() {
        // The start value is the translationY that applyGiftPosition just set, and the end value
        // is one screen height below that point's distance from zero. For example, with y = -200
        // and a screen height of 2000, the view moves from -200 to 2200 at a constant speed over
        // 3.5 s.
        translationAnimator = ObjectAnimator.ofFloat(
            this,
            "translationY",
            translationY,
            DisplayUtils.getScreenHeight() + abs(translationY)
        )
        translationAnimator?.interpolator = LinearInterpolator()
        translationAnimator?.duration = 3500
        translationAnimator?.addListener(object : Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator?) {
                translationListener?.onAnimationStart(animation)
            }

            override fun onAnimationEnd(animation: Animator?) {
                translationListener?.onAnimationEnd(animation)
            }

            override fun onAnimationCancel(animation: Animator?) {
                translationListener?.onAnimationCancel(animation)
            }

            override fun onAnimationRepeat(animation: Animator?) {
            }
        })
    }

    private fun applyGiftPosition() {
        giftBean?.let {
            translationX = it.x
            translationY = it.y
        }
    }

    fun startAnimation() {
        // A fall that is already running is not restarted from its start value.
        if (translationAnimator != null && translationAnimator!!.isRunning) {
            SLogHolder.logger.d("giftStorm", "开始下落箱子--> startAnimation 调用 return了")
            return
        }
        SLogHolder.logger.d("giftStorm", "开始下落箱子--> startAnimation 调用")
        // Android 26 以下不适用
        if (Build.VERSION.SDK_INT >= 26) {
            // ValueAnimator.areAnimatorsEnabled exists only from API 26 on, so the check is logged
            // only there.
            SLogHolder.logger.d("giftStorm", "areAnimatorsEnabled " + ValueAnimator.areAnimatorsEnabled())
        }
        // This does nothing while setGiftBean has not yet built the animator.
        translationAnimator?.start()
    }

    fun playAlphaScale() {
        // This stops a second call from stacking fresh child animators onto a set that is still
        // playing.
        if (alphaScaleAnimator != null && alphaScaleAnimator!!.isRunning) {
            return
        }

        // Pausing keeps the view at its current height while it fades and shrinks.
        translationAnimator?.pause()
        alphaScaleAnimator?.let {
            // Alpha always starts from 1 but scale starts from the current values. Every call adds
            // three new child animators to the same set.
            it.playTogether(
                ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0.0f),
                ObjectAnimator.ofFloat(this, "scaleX", scaleX, 0.0f),
                ObjectAnimator.ofFloat(this, "scaleY", scaleY, 0.0f))
            it.start()
        }
    }

    /**
     * The order matters: the position must be applied before initTranslationAnimator reads
     * translationY as the fall's start.
     */
    fun setGiftBean(bean: GiftPicBean?) {
        this.giftBean = bean
        applyGiftPosition()
        initTranslationAnimator()
        initAlphaScaleAnimator()
        // The image is only replaced when the bean supplies a resource id.
        giftBean?.resId?.let { setImageResource(it) }
    }

    fun setOnAlphaAndScaleListener(animatorListener: Animator.AnimatorListener) {
        this.alphaScaleListener = animatorListener
    }

    fun setOnTranslationListener(animatorListener: Animator.AnimatorListener) {
        this.translationListener = animatorListener
    }
}
