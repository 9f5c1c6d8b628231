/*
 * Starts view animations: a swing pivoted at the bottom center, an endless spin about the center,
 * a Lottie asset chosen by level and badge flag, and a paired bounce. In the bounce, one view pops
 * and collapses while a second view grows in at the end. The shake is posted to the view's queue
 * before it reads the view's size. The two bounce animators share one duration and interpolator,
 * so their keyframes line up in time.
 */
package cn.syvefen.cpnt_welnelor.util

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import com.airbnb.lottie.LottieAnimationView

object ViewAnimator {

    fun postShake(view: View, degree: Float, duration: Long, repeatCount: Int) {
        // Posting defers reading width and height until the view runs the queued runnable, not at
        // call time.
        view.post { shakeView(view, degree, duration, repeatCount) }
    }
    private fun shakeView(view: View, degree: Float, duration: Long, repeatCount: Int) {
        //旋转轴心为View底部中心点
        view.pivotX = view.width / 2f
        view.pivotY = view.height.toFloat()
        // Ten values spread over one duration swing to +degree and -degree, returning to 0 between
        // swings and at the end, so the view rests upright when done.
        val objectAnimator = ObjectAnimator.ofFloat(
            view, "rotation",
            degree, 0f, -degree, 0f, degree, 0f, -degree, 0f, degree, 0f
        )
        objectAnimator.duration = duration
        // The repeat count adds runs, so repeatCount 2 plays the swing three times.
        objectAnimator.repeatCount = repeatCount
        objectAnimator.start()
    }

    fun startSpin(view: View?) {
        // One full turn about the view's center every 6000 ms, at constant speed and without end;
        // a null view is ignored.
        val animation = RotateAnimation(
            0f,
            360f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )

        animation.interpolator = LinearInterpolator() // 匀速
        animation.duration = 6000 // 动画持续时间
        animation.repeatCount = Animation.INFINITE // 无限重复
        animation.fillAfter = true // 保持动画结束后的状态
        view?.startAnimation(animation)
    }

    // 等级0和1共用lv1动画，超出5级的按lv5处理
    fun setChallengeAnimation(level: Int, badge: Boolean, lotCompleteOnce: LottieAnimationView) {
        // Negative levels also fall to else and get the lv5 asset; for example, level 7 with badge
        // loads challenge_long_lv5.zip.
        when (level) {
            0, 1 -> {
                lotCompleteOnce.setAnimation(
                    if (badge)
                        "challenge_long_lv1.zip"
                    else
                        "challenge_lv1.zip"
                )
            }
            2 -> {
                lotCompleteOnce.setAnimation(
                    if (badge)
                        "challenge_long_lv2.zip"
                    else
                        "challenge_lv2.zip"
                )
            }
            3 -> {
                lotCompleteOnce.setAnimation(
                    if (badge)
                        "challenge_long_lv3.zip"
                    else
                        "challenge_lv3.zip"
                )
            }
            4 -> {
                lotCompleteOnce.setAnimation(
                    if (badge)
                        "challenge_long_lv4.zip"
                    else
                        "challenge_lv4.zip"
                )
            }
            5 -> {
                lotCompleteOnce.setAnimation(
                    if (badge)
                        "challenge_long_lv5.zip"
                    else
                        "challenge_lv5.zip"
                )
            }
            else -> {
                lotCompleteOnce.setAnimation(
                    if (badge)
                        "challenge_long_lv5.zip"
                    else
                        "challenge_lv5.zip"
                )
            }
        }
    }

    /**
     * @param view         view
     * @param maxScale     放大缩小的幅度
     * @param maxRotate    摆动的幅度，单位为度
     * @param duration     动画执行时间
     */
    fun playBounceAnimation(
        view: View?,
        leftIv: View?,
        maxScale: Float,
        maxRotate: Float,
        duration: Long
    ) {
        if (view == null) return
        // Fractions are of the duration: scale starts at 1.0, rises to maxScale by 0.3, holds to
        // 0.5, is back at 1.0 by 0.6, shrinks to 0 at 0.75 and returns to 1.0 at the end.
        val scaleX = PropertyValuesHolder.ofKeyframe(
            View.SCALE_X,
            Keyframe.ofFloat(0f, 1.0f),
            Keyframe.ofFloat(0.3f, maxScale),
            Keyframe.ofFloat(0.5f, maxScale),
            Keyframe.ofFloat(0.6f, 1.0f),
            Keyframe.ofFloat(0.75f, 0.0f),
            Keyframe.ofFloat(1.0f, 1.0f)
        )

        val scaleY = PropertyValuesHolder.ofKeyframe(
            View.SCALE_Y,
            Keyframe.ofFloat(0f, 1.0f),
            Keyframe.ofFloat(0.3f, maxScale),
            Keyframe.ofFloat(0.5f, maxScale),
            Keyframe.ofFloat(0.6f, 1.0f),
            Keyframe.ofFloat(0.75f, 0.0f),
            Keyframe.ofFloat(1.0f, 1.0f)
        )

        // Rotation stays 0 except between 0.2 and 0.7, where it alternates -maxRotate and
        // maxRotate every 0.1 before settling back to 0.
        val rotate = PropertyValuesHolder.ofKeyframe(
            View.ROTATION,
            Keyframe.ofFloat(0.0f, 0.0f),
            Keyframe.ofFloat(0.1f, 0.0f),
            Keyframe.ofFloat(0.2f, 0.0f),
            Keyframe.ofFloat(0.3f, -maxRotate),
            Keyframe.ofFloat(0.4f, maxRotate),
            Keyframe.ofFloat(0.5f, -maxRotate),
            Keyframe.ofFloat(0.6f, maxRotate),
            Keyframe.ofFloat(0.7f, 0.0f),
            Keyframe.ofFloat(0.8f, 0.0f),
            Keyframe.ofFloat(0.9f, 0.0f),
            Keyframe.ofFloat(1.0f, 0.0f)
        )

        val animator = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY, rotate)
        animator.duration = duration
        animator.interpolator = AccelerateDecelerateInterpolator()

        // The second view keeps scale 0 and alpha 0 until 0.75, the moment the first view reaches
        // 0, then grows and fades in to full by 1.0; with duration 800, the swap starts at 600 ms.
        val scaleX1 = PropertyValuesHolder.ofKeyframe(
            View.SCALE_X,
            Keyframe.ofFloat(0f, 0.0f),
            Keyframe.ofFloat(0.3f, 0.0f),
            Keyframe.ofFloat(0.5f, 0.0f),
            Keyframe.ofFloat(0.6f, 0.0f),
            Keyframe.ofFloat(0.75f, 0.0f),
            Keyframe.ofFloat(1.0f, 1.0f)
        )

        val scaleY1 = PropertyValuesHolder.ofKeyframe(
            View.SCALE_Y,
            Keyframe.ofFloat(0f, 0.0f),
            Keyframe.ofFloat(0.3f, 0.0f),
            Keyframe.ofFloat(0.5f, 0.0f),
            Keyframe.ofFloat(0.6f, 0.0f),
            Keyframe.ofFloat(0.75f, 0.0f),
            Keyframe.ofFloat(1.0f, 1.0f)
        )

        val alpha = PropertyValuesHolder.ofKeyframe(
            View.ALPHA,
            Keyframe.ofFloat(0f, 0.0f),
            Keyframe.ofFloat(0.3f, 0.0f),
            Keyframe.ofFloat(0.5f, 0.0f),
            Keyframe.ofFloat(0.6f, 0.0f),
            Keyframe.ofFloat(0.75f, 0.0f),
            Keyframe.ofFloat(1.0f, 1.0f)
        )

        val animator1 = ObjectAnimator.ofPropertyValuesHolder(leftIv, alpha, scaleX1, scaleY1)

        animator1.duration = duration
        animator1.interpolator = AccelerateDecelerateInterpolator()
        // Both start back to back with equal duration and interpolator, so the same fraction means
        // the same moment for both views.
        animator1.start()
        animator.start()
    }

}
