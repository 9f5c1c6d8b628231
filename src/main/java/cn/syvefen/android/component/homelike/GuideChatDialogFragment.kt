/*
 * Shows a centered, dimmed dialog that pairs the current user's avatar with a matched user's
 * avatar, filling its texts from fragment arguments in initView. After a 350 ms post, an animator
 * set fades the two avatars in, slides them toward each other and then eases them back a little.
 * When that set ends, a 30-minute countdown pops in with a scale-and-fade, and the action button
 * starts pulsing. The timer is kept in a field so that dismiss and onDestroyView can cancel it,
 * and when the timer finishes it dismisses the dialog.
 */
package cn.syvefen.android.component.homelike

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.PointF
import android.graphics.Typeface
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import animation.curve.CubicBezierEvaluator
import animation.curve.QuadraticBezierEvaluator
import app.im3.JsonUtils
import app.profile.UserSession
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.widget.image.MateImageView
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.client.component.middle.platform.utils.HeadHelperService
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.cynevel.android.component.SoulRouter
import com.syvefen.android.client.component.middle.platform.R
import transform.AvatarTransform
import app.util2.DensityUtils
import java.util.Random

class GuideChatDialogFragment : BaseKotlinDialogFragment() {

    /**
     * Assigned in initView and read again by the entrance animation's end listener, so initView
     * must run before the animation can end.
     */
    private lateinit var buttonContainer: FrameLayout
    private lateinit var avatarLeft: RingAvatarView
    private lateinit var avatarRight: RingAvatarView

    /**
     * Null until setupCountDown runs, so the safe-call cancels are no-ops if the dialog closes
     * before the entrance animation ends.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * One entry is picked at random for the attraction tag's background; nextInt(3) yields 0 to 2,
     * matching the three entries.
     */
    private val backgroundResources = arrayOf(
        R.drawable.c_mid_c0e1ff_r24,
        R.drawable.c_mid_ffe662_r24,
        R.drawable.c_mid_white_r24
    )

        /**
         * The three animators run together after a 200 ms delay. The bounce has its own 650 ms
         * delay, so it starts when the 650 ms slide finishes, and the set ends about 850 ms after
         * its delay.
         */
        private fun playEntranceAnimations() {
            if (isHidden) return

            val animatorSet = AnimatorSet()
            animatorSet.playTogether(
                createAvatarAlphaAnimator(),
                createAvatarTranslationAnimator(),
                createBounceAnimator()
            )
            animatorSet.startDelay = 200
            animatorSet.start()

            // Registered after start(), but the end callback comes later, so it still fires; only
            // then are the countdown and the pulse started.
            animatorSet.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    setupCountDown()
                    startPulseAnimation(buttonContainer)
                }
            })
        }

        /**
         * Returns false and cancels the animator while the fragment is hidden, so update listeners
         * skip writing to the views; it returns true when visible or when the animator is null.
         */
        private fun cancelIfHidden(animator: Animator?) : Boolean {
            if (isHidden && animator != null) {
                animator.cancel()
                return false
            }
            return true
        }

        /**
         * Maps the curve's x from 0..1 onto alpha 0.4..1.0, for example x = 0.5 gives 0.7. The
         * first frame therefore lifts the avatars from the 0 set in initView straight to about
         * 0.4.
         */
        private fun createAvatarAlphaAnimator(): Animator {
            val animator =
                ValueAnimator.ofObject(CubicBezierEvaluator(), CubicBezierEvaluator.UNIT_START, CubicBezierEvaluator.UNIT_END).apply {
                    duration = 250
                    addUpdateListener { valueAnimator ->
                        if (!cancelIfHidden(valueAnimator)) return@addUpdateListener

                        val pointF = valueAnimator.animatedValue as PointF
                        avatarLeft.alpha = (0.4 + pointF.x * 0.6).toFloat()
                        avatarRight.alpha = (0.4 + pointF.x * 0.6).toFloat()
                    }
                }
            return animator
        }

        /**
         * Both avatars use the same x value, so they move in mirror image and each ends 50 dp from
         * its start.
         */
        private fun createAvatarTranslationAnimator(): Animator {
            val animator =
                ValueAnimator.ofObject(CubicBezierEvaluator(), CubicBezierEvaluator.UNIT_START, CubicBezierEvaluator.UNIT_END).apply {
                    duration = 650
                    addUpdateListener { valueAnimator ->
                        if (!cancelIfHidden(valueAnimator)) return@addUpdateListener

                        val pointF = valueAnimator.animatedValue as PointF
                        // 对左侧头像应用平移，使其向右移动50dp
                        avatarLeft.translationX = DensityUtils.dpToPx(50.0f) * pointF.x
                        // 对右侧头像应用平移，使其向左移动50dp
                         avatarRight.translationX = -DensityUtils.dpToPx(50.0f) * pointF.x
                    }
                }
            return animator
        }

        /**
         * Picks up from the full 50 dp offset left by the slide and pulls each avatar back by up
         * to 5 dp. At x = 1 the left avatar sits at 45 dp and the right one at -45 dp. The 650 ms
         * start delay keeps it from fighting the slide over translationX.
         */
        private fun createBounceAnimator(): Animator {
            val animator =
               ValueAnimator.ofObject(
                    QuadraticBezierEvaluator(PointF(0.58f, 1.0f)),
                    CubicBezierEvaluator.UNIT_START, CubicBezierEvaluator.UNIT_END
                ).apply {
                    duration = 200
                    startDelay = 650
                    addUpdateListener { valueAnimator ->
                        if (!cancelIfHidden(valueAnimator)) return@addUpdateListener

                        val pointF = valueAnimator.animatedValue as PointF
                        avatarLeft.translationX =
                            (DensityUtils.dpToPx(50.0f) - DensityUtils.dpToPx(5.0f) * pointF.x)
                        avatarRight.translationX =
                            (-DensityUtils.dpToPx(50.0f) + DensityUtils.dpToPx(5.0f) * pointF.x)
                    }
                }
            return animator
        }

        /**
         * Made visible first, because the animators only change scale and alpha.
         */
        private fun animateCountDownContainer(countDownContainer: RelativeLayout) {
            countDownContainer.visibility = View.VISIBLE

            // Shrink from 2x to 0.9x
            val scaleXUpAnimator = ObjectAnimator.ofFloat(countDownContainer, "scaleX", 2.0f, 0.9f).apply {
                duration = 200
            }

            val scaleYUpAnimator = ObjectAnimator.ofFloat(countDownContainer, "scaleY", 2.0f, 0.9f).apply {
                duration = 200
            }

            // Fade in
            val fadeInAnimator = ObjectAnimator.ofFloat(countDownContainer, "alpha", 0.0f, 1.0f).apply {
                duration = 250
            }

            // Settle back to normal size
            val scaleXDownAnimator = ObjectAnimator.ofFloat(countDownContainer, "scaleX", 0.9f, 1.0f).apply {
                duration = 50
            }

            val scaleYDownAnimator = ObjectAnimator.ofFloat(countDownContainer, "scaleY", 0.9f, 1.0f).apply {
                duration = 50
            }


            // The settle step waits for the 200 ms scale-up and overlaps the last 50 ms of the 250
            // ms fade, so the whole pop takes about 250 ms.
            AnimatorSet().apply {
                play(scaleXUpAnimator).with(scaleYUpAnimator).with(fadeInAnimator)
                play(scaleXDownAnimator).with(scaleYDownAnimator).after(scaleXUpAnimator)
                start()
            }
        }

        /**
         * A view animation that scales around the view's center, 500 ms each way, and reverses
         * forever until the view's animation is cleared or replaced.
         */
        private fun startPulseAnimation(buttonContainer: FrameLayout) {
            val pulseAnimation = ScaleAnimation(
                1.0f, 0.9f,  // 从 1.0 到 0.9
                1.0f, 0.9f,  // 从 1.0 到 0.9
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            ).apply {
                duration = 500
                repeatCount = Animation.INFINITE
                repeatMode = Animation.REVERSE
            }
            // 启动动画
            buttonContainer.startAnimation(pulseAnimation)
        }

        override fun getLayoutId(): Int = R.layout.dialog_guide_chat

        override fun gravity(): Int = Gravity.CENTER

        override fun dimAmount(): Float = 0.7F

        override fun canceledOnTouchOutside(): Boolean = true

        /**
         * Any missing argument leaves a null string, which sets empty text on its view. matchUser
         * is parsed as JSON into a map, and its avatarName and avatarColor keys feed the right
         * avatar.
         */
        override fun initView() {
            RingAnalyticsV2.getInstance().onEvent("exp", "inactionpop_exposure", mapOf<String, Any>())
            val title = arguments?.getString("title")
            val content = arguments?.getString("subtitle")
            val btnName = arguments?.getString("buttonText")
            val attraction = arguments?.getString("attraction") //属性
            val matchUser = arguments?.getString("matchUser")
            val targetUserId = matchUser
            val matchDegree = arguments?.getString("matchDegree") //匹配度
            val buttonUrl = arguments?.getString("buttonUrl")

            val titleTv = mRootView.findViewById<TextView>(R.id.tv_title)
            val attractionTv = mRootView.findViewById<TextView>(R.id.pri_tag)
            buttonContainer = mRootView.findViewById(R.id.dialog_fl_to_push_setting)
            val contentTv = mRootView.findViewById<TextView>(R.id.tv_content)
            val btnNameTv = mRootView.findViewById<TextView>(R.id.tv_button)
            val closeIv = mRootView.findViewById<ImageView>(R.id.iv_close)
            avatarRight = mRootView.findViewById(R.id.avatar_right)
            avatarLeft = mRootView.findViewById(R.id.avatar_left)
            val imageBg = mRootView.findViewById<MateImageView>(R.id.top_bg)
            imageBg.setRadiusAndRoundType(16, 3)
            val mTypeFace: Typeface = Typeface.createFromAsset(activity?.assets, "DIN-Condensed-Bold-2.ttf")
            // The matched user's data arrives as one JSON string, not as separate arguments.
            val params = JsonUtils.toHashMap(targetUserId)
            btnNameTv.text = btnName
            attractionTv.setBackgroundResource(backgroundResources[Random().nextInt(3)])
            // Keeps both avatars invisible through the 350 ms post and the 200 ms animator delay,
            // until the alpha animator starts.
            avatarLeft.setAlpha(0.0f)
            avatarRight.setAlpha(0.0f)
            // The left avatar shows the logged-in user; the `!!` throws if the router returns no
            // HeadHelperService.
            SoulRouter.instance().service(HeadHelperService::class.java)!!.setNewAvatar(
                avatarLeft,
                UserSession.getCurrentUser().avatarName,
                UserSession.getCurrentUser().avatarBgColor
            )
            SoulRouter.instance().service(HeadHelperService::class.java)!!.setNewAvatar(
                avatarRight,
                params["avatarName"],
                params["avatarColor"],
                AvatarTransform(context, 99.0f))

            // Posted on the fragment's root view, so the entrance runs 350 ms after initView, once
            // the dialog is laid out.
            requireView().postDelayed({
                playEntranceAnimations()
            }, 350)

            titleTv.text = title
            contentTv.text = content
            attractionTv.text = attraction
            // Navigates to buttonUrl before dismissing, and dismiss also cancels the countdown.
            buttonContainer.setOnClickListener {
                SoulRouter.instance().build(buttonUrl).navigate()
                dismiss()
                RingAnalyticsV2.getInstance().onEvent("clk", "inactionpop_click", mapOf<String, Any>())
            }
            closeIv.setOnClickListener {
                dismiss()
                RingAnalyticsV2.getInstance().onEvent("clk", "inactionpop_close", mapOf<String, Any>())
            }
        }


        /**
         * Ticks every 22 ms, often enough for the tenths digit to change smoothly. When it
         * finishes, it closes the dialog it was given.
         */
        class TextCountDownTimer(millisInFuture: Long,
                                 private val countDownText : TextView,
                                 private val fragment: GuideChatDialogFragment
        ) : CountDownTimer(millisInFuture, 22) {
            override fun onTick(millisUntilFinished: Long) {

                // For 90,450 ms left, the values are 1 minute, 30 seconds and tenths 4, which
                // shows "01:30:4".
                val minutes = millisUntilFinished / 1000 / 60
                val seconds = (millisUntilFinished / 1000) % 60
                // A single digit of tenths of a second, not milliseconds, matching the one-digit
                // %01d field.
                val millis = millisUntilFinished % 1000 / 100

                val timeString = String.format("%02d:%02d:%01d", minutes, seconds, millis)
                countDownText.text = timeString
            }

            override fun onFinish() {
                fragment.dismiss()
            }
        }

        /**
         * Runs only from the entrance animation's end listener. 30 * 60 * 1000 is 1,800,000 ms,
         * and the timer is stored so that dismiss and onDestroyView can stop it.
         */
        private fun setupCountDown() {
            val countDownText = mRootView.findViewById<TextView>(R.id.tv_count_down_timer)
            val countDownContainer = mRootView.findViewById<RelativeLayout>(R.id.rl_count_down_container)
            animateCountDownContainer(countDownContainer)
            countDownTimer = TextCountDownTimer(30 * 60 * 1000, countDownText, this)
            countDownTimer!!.start()
        }
        companion object {}

        /**
         * Cancels the timer after the base dismiss, so every close path, including the timer's own
         * onFinish, stops further ticks.
         */
        override fun dismiss() {
            super.dismiss()

            countDownTimer?.cancel()
        }

        /**
         * Stops ticks from writing to the countdown text after the view is torn down without going
         * through dismiss.
         */
        override fun onDestroyView() {
            super.onDestroyView()
            countDownTimer?.cancel()
        }
}
