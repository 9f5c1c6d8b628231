/*
 * Translucent overlay that plays a Lottie guide animation and fades itself in and out. It starts
 * fully transparent. fadeIn raises alpha from 0 to 0.85 over 400 ms, and fadeOut lowers it from
 * 0.85 to 0 over the same time. When the guide animation ends, the view starts fading out and
 * reports false through the callback. It then reports true once that fade-out finishes, so a
 * registered callback is invoked twice for one completed guide.
 */
package cn.syvefen.lib.sensetime.view

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import cn.syvefen.lib.sensetime.R
import com.airbnb.lottie.LottieAnimationView
import com.nineoldandroids.animation.ValueAnimator

/**
 * 相机引导页
 */
class CameraGuideView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private var guideAnimation: LottieAnimationView? = null
    private var contentView: View? = null
    /**
     * Receives false when the guide animation ends and true when a fade-out finishes; null means
     * nobody is notified.
     */
    private var guideCallback: ((result: Boolean) -> Unit)? = null

    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.guide_camera, this)
        setBackgroundColor(resources.getColor(R.color.widgetTheme_colorBlack_alpha_80))
        // Starts invisible so fadeIn can ramp the alpha up from zero.
        setAlpha(0f)
        contentView = findViewById(R.id.fl_content)
        guideAnimation = findViewById(R.id.lav_guide_camera)
        guideAnimation?.let {
            it.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                // The fade-out is started before false is reported, but true is reported only
                // after its 400 ms run, so false arrives first.
                override fun onAnimationEnd(animation: Animator) {
                    fadeOut()
                    guideCallback?.invoke(false)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }

            })
        }
    }

    fun fadeOut() {
        // Always starts at 0.85, the level fadeIn ends at, whatever the current alpha is.
        val animator = ValueAnimator.ofFloat(0.85f, 0f)
        animator.addUpdateListener(ValueAnimator.AnimatorUpdateListener { updateAlphaFadeOut(this, it) })
        // This listener must be the nineoldandroids type to match this animator, unlike the
        // platform listener attached to the Lottie view.
        animator.addListener(object : com.nineoldandroids.animation.Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: com.nineoldandroids.animation.Animator?) {

            }

            override fun onAnimationEnd(animation: com.nineoldandroids.animation.Animator?) {
                guideCallback?.invoke(true)
            }

            override fun onAnimationCancel(animation: com.nineoldandroids.animation.Animator?) {

            }

            override fun onAnimationStart(animation: com.nineoldandroids.animation.Animator?) {

            }
        })
        animator.duration = 400
        animator.start()
    }

    fun fadeIn() {
        val animator = ValueAnimator.ofFloat(0f, 0.85f)
        animator.addUpdateListener(ValueAnimator.AnimatorUpdateListener { updateAlphaFadeIn(this, it) })
        animator.duration = 400
        animator.start()
    }

    /**
     * Replaces any earlier callback; passing null stops notifications.
     */
    fun setGuideCallBack(callback: ((result: Boolean) -> Unit)?) {
        guideCallback = callback
    }

    /**
     * The cast holds because the animator was built with ofFloat, so each animated value is a
     * Float.
     */
    private fun updateAlphaFadeOut(guideView: CameraGuideView, it: ValueAnimator) {
        guideView.setAlpha(it.animatedValue as Float)
    }

    private fun updateAlphaFadeIn(guideView: CameraGuideView, it: ValueAnimator) {
        guideView.setAlpha(it.animatedValue as Float)
    }
}
