/*
 * Shows a floating-window popup driven by an IM push message. The companion's show reads the
 * message's extras into an InactionPopupData, switches the shared LevitateWindow to this provider,
 * binds the data and shows the window. onCreate looks up the views and posts the entrance
 * animation, while onShow fills in the text, avatars and click handlers from the bound data, so
 * data must be bound before the window shows. When the entrance animations end, a 30-minute
 * countdown starts and the push-setting area starts to pulse. Closing, tapping outside, tapping
 * the action area and the countdown's end each dismiss the window and remove this provider class,
 * and the first three also cancel the timer.
 */
package cn.syvefen.android.component.popup

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.PointF
import android.os.CountDownTimer
import android.view.MotionEvent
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
import com.syvefen.android.client.component.middle.platform.R
import cn.syvefen.android.client.component.middle.platform.levitatewindow.BaseLevitateProvider
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.BaseGlobalWindowTask.ITraceLog
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.GlobalWindowFinishCallback
import cn.syvefen.android.client.component.middle.platform.utils.HeadHelperService
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.imlib.msg.ImMessage
import cn.cynevel.android.component.SoulRouter
import java.util.HashMap
import java.util.Random
import kotlin.jvm.JvmStatic
import transform.AvatarTransform
import app.util2.DensityUtils

class InactionPopup : BaseLevitateProvider() {
    private var rightAvatar: RingAvatarView? = null
    private var popupData: InactionPopupData? = null
    private var leftAvatar: RingAvatarView? = null
    private var topBgView: MateImageView? = null
    private var titleView: TextView? = null
    private var priTagView: TextView? = null
    private var pushSettingLayout: FrameLayout? = null
    private var contentView: TextView? = null
    private var buttonView: TextView? = null
    private var closeView: ImageView? = null
    private var countDownContainer: RelativeLayout? = null
    private var countDownView: TextView? = null
    /**
     * Stays null until the entrance animation set ends, so a cancel through the safe call before
     * then does nothing.
     */
    private var countDownTimer: CountDownTimer? = null
    private var traceLog: ITraceLog? = null

    override fun onDismiss() {
    }

    override fun onHide() {
    }

    override fun alignHorizontal(): Boolean {
        return false
    }

    override fun isAllowDrag(): Boolean {
        return false
    }

    /**
     * Treats a touch outside the popup like the close button without its analytics event: the
     * countdown stops first, then the window is dismissed and the provider removed.
     */
    override fun onTouchOutside(event: MotionEvent?) {
        countDownTimer?.cancel()
        LevitateWindow.getDefaultInstance()
            .dismiss()
        LevitateWindow.getDefaultInstance()
            .removeProvider(InactionPopup::class.java)
    }

    override fun getLevitateLayoutId(): Int {
        return R.layout.dialog_guide_chat
    }

    /**
     * When the inflated layout is null, no view is looked up and no animation is posted, so every
     * later access to the nullable view fields does nothing.
     */
    override fun onCreate(contentView: View?) {
        if (contentView != null) {
            this.titleView = contentView.findViewById(R.id.tv_title)
            this.priTagView = contentView.findViewById(R.id.pri_tag)
            this.pushSettingLayout = contentView.findViewById(R.id.dialog_fl_to_push_setting)
            this.contentView = contentView.findViewById(R.id.tv_content)
            this.buttonView = contentView.findViewById(R.id.tv_button)
            this.closeView = contentView.findViewById(R.id.iv_close)
            this.rightAvatar = contentView.findViewById(R.id.avatar_right)
            this.leftAvatar = contentView.findViewById(R.id.avatar_left)
            this.topBgView = contentView.findViewById(R.id.top_bg)
            this.topBgView?.setRadiusAndRoundType(16, 3)
            this.countDownView = contentView.findViewById(R.id.tv_count_down_timer)
            this.countDownContainer = contentView.findViewById(R.id.rl_count_down_container)

            // The entrance animation begins 350 ms after onCreate, and the set adds its own 200 ms
            // start delay on top of that.
            contentView.postDelayed({ playEntranceAnimation() }, 350)
        }
    }

    /**
     * 播放入场动画
     */
    private fun playEntranceAnimation() {
        // The set lasts as long as its slowest member, the slide animator with a 650 ms delay plus
        // 200 ms, so the end callback fires about 850 ms after the set's 200 ms start delay.
        val animatorSet = AnimatorSet()
        val expandAnimator = createAvatarAlphaAnimator()
        val moveInAnimator = createTranslateInAnimator()
        val moveOutAnimator = createSlideAnimator()
        animatorSet.playTogether(expandAnimator, moveInAnimator, moveOutAnimator)
        animatorSet.startDelay = 200
        animatorSet.start()

        // The countdown and the pulse start only after the whole set ends, so the timer never runs
        // while the avatars are still moving.
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                startCountDownTimer()
                pushSettingLayout?.let { startScalePulse(it) }
            }
        })
    }

    /**
     * 创建头像透明度动画
     */
    private fun createAvatarAlphaAnimator(): Animator {
        val animator =
            ValueAnimator.ofObject(CubicBezierEvaluator(), CubicBezierEvaluator.UNIT_START, CubicBezierEvaluator.UNIT_END)
        animator.duration = 250
        animator.addUpdateListener {
            val startValue = animator.animatedValue as PointF
            // Maps the evaluated x linearly onto alpha: x = 0 gives 0.4, x = 0.5 gives 0.7 and x =
            // 1 gives 1.0, so both avatars stay partly visible from the first frame.
            leftAvatar?.alpha = (startValue.x * 0.6 + 0.4).toFloat()
            rightAvatar?.alpha = (startValue.x * 0.6 + 0.4).toFloat()
        }
        return animator
    }

    /**
     * 创建平移动画
     */
    private fun createTranslateInAnimator(): Animator {
        val animator =
            ValueAnimator.ofObject(CubicBezierEvaluator(), CubicBezierEvaluator.UNIT_START, CubicBezierEvaluator.UNIT_END)
        animator.duration = 650
        animator.addUpdateListener {
            val startValue = animator.animatedValue as PointF
            // Moves the avatars toward each other: at x = 1 the left one sits 50 dp right of its
            // layout position and the right one 50 dp left of it, and the dp value is converted to
            // pixels on every frame.
            leftAvatar?.translationX = DensityUtils.dpToPx(50f) * startValue.x
            rightAvatar?.translationX = -DensityUtils.dpToPx(50f) * startValue.x
        }
        return animator
    }

    /**
     * 创建滑动动画
     */
    private fun createSlideAnimator(): Animator {
        val animator = ValueAnimator.ofObject(QuadraticBezierEvaluator(PointF(0.58f, 1.0f)),
            CubicBezierEvaluator.UNIT_START, CubicBezierEvaluator.UNIT_END)
        animator.duration = 200
        // The delay equals the translate animator's 650 ms duration, so these two animators, which
        // both write translationX, do not update the avatars in the same frames, and this one
        // takes over from the 50 dp end point.
        animator.startDelay = 650 // 设置延迟时间
        animator.addUpdateListener {
            val startValue = animator.animatedValue as PointF
            // Backs each avatar off by up to 5 dp: at x = 1 the left avatar ends at 45 dp and the
            // right one at -45 dp.
            leftAvatar?.translationX = DensityUtils.dpToPx(50f) - DensityUtils.dpToPx(5f) * startValue.x
            rightAvatar?.translationX = -DensityUtils.dpToPx(50f) + DensityUtils.dpToPx(5f) * startValue.x
        }
        return animator
    }

    /**
     * 开始缩放呼吸
     */
    private fun startScalePulse(pushSettingLayout: FrameLayout) {
        // 创建缩放动画
        val scaleAnimation = ScaleAnimation(1f, 0.9f, 1f, 0.9f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        scaleAnimation.duration = 500
        // 设置重复次数
        scaleAnimation.repeatCount = Animation.INFINITE
        // 设置重复模式（往返播放）
        scaleAnimation.repeatMode = Animation.REVERSE
        // Shrinks the view to 90% around its centre over 500 ms and then grows it back, repeating
        // without end. Nothing in this class stops the pulse.
        pushSettingLayout.startAnimation(scaleAnimation)
    }

    /**
     * 开启倒计时
     */
    private fun startCountDownTimer() {
        // The countdown area is made visible and bounced in at the moment the timer starts, so its
        // text begins updating as it appears.
        countDownContainer?.let { playBounceAnimation(it) }

        // 1,800,000 ms is 30 minutes. The timer holds this popup so that each tick can write into
        // countDownView.
        countDownTimer = InactionCountDownTimer(1800000, this)
        countDownTimer?.start()
    }

    /**
     * 播放回弹动画
     */
    private fun playBounceAnimation(targetLayout: RelativeLayout) {
        // 设置可见
        targetLayout.visibility = View.VISIBLE

        // 快速缩小
        val scaleDown =
            ObjectAnimator.ofFloat(targetLayout, "scaleX", 2.0f, 0.9f)
        scaleDown.duration = 200
        val scaleDownY =
            ObjectAnimator.ofFloat(targetLayout, "scaleY", 2.0f, 0.9f)
        scaleDownY.duration = 200
        // 渐显动画
        val fadeIn =
            ObjectAnimator.ofFloat(targetLayout, "alpha", 0.0f, 1.0f)
        fadeIn.duration = 250

        // 恢复正常尺寸
        val scaleUp =
            ObjectAnimator.ofFloat(targetLayout, "scaleX", 0.9f, 1.0f)
        scaleUp.duration = 50
        val scaleUpY =
            ObjectAnimator.ofFloat(targetLayout, "scaleY", 0.9f, 1.0f)
        scaleUpY.duration = 50

        // 动画序列
        val animatorSet = AnimatorSet()
        // The scale from 2.0 down to 0.9 runs together with the fade-in. The 50 ms scale back to
        // 1.0 starts after the 200 ms shrink, so the bounce settles at about 250 ms, just as the
        // 250 ms fade completes.
        animatorSet.play(scaleDown).with(scaleDownY).with(fadeIn)
        animatorSet.play(scaleUp).with(scaleUpY).after(scaleDown)
        animatorSet.start()
    }


    /**
     * Ticks every 22 ms so the tenths digit keeps changing. On finish it tears the popup down the
     * same way the close button does, but logs no analytics event.
     */
    private class InactionCountDownTimer(
        totalTime: Long,
        val popup: InactionPopup,
    ) : CountDownTimer(totalTime, 22) {
        override fun onTick(millisUntilFinished: Long) {
            // Splits the remaining time into minutes, seconds and tenths. For example, 125,340 ms
            // gives 125 s, which is 2 min 5 s, and 340 / 100 = 3, shown as 02:05:3. The first
            // tick, near 1,800,000 ms, shows about 30:00:0.
            val totalSeconds = millisUntilFinished / 1000
            val minutes = totalSeconds / 60
            val remainingSeconds = totalSeconds % 60
            // 十分之一秒
            val milliseconds = (millisUntilFinished % 1000) / 100
            popup.countDownView?.apply {
                val result = String.format("%02d:%02d:%01d", minutes, remainingSeconds, milliseconds)
                text = result
            }
        }

        override fun onFinish() {
            LevitateWindow.getDefaultInstance().dismiss()
            LevitateWindow.getDefaultInstance().removeProvider(InactionPopup::class.java)
        }
    }

    /**
     * Holds one push message's extras. Only the companion's show writes these fields, and onShow
     * reads title, text, attraction, buttonText, buttonUrl and extras.
     */
    private class InactionPopupData {
        private var title: String? = null
        private var subtitle: String? = null
        private var buttonMessage: String? = null
        private var buttonImage: String? = null
        private var showImage: String? = null
        private var positionDetailCode: String? = null
        private var reachStrategyId: String? = null
        private var jumpUrl: String? = null
        private var buttonTextColor: String? = null
        private var bizObtainParams: List<HashMap<String, String>>? = null
        private var text: String? = null
        private var attraction: String? = null
        private var matchDegree: String? = null
        private var matchUser: String? = null
        private var buttonUrl: String? = null
        private var buttonText: String? = null
        /**
         * Parsed from the matchUser JSON. onShow looks up avatarName and avatarColor in it for the
         * right avatar.
         */
        private var extras: Map<String, String>? = null


        fun getAttraction(): String? {
            return attraction
        }

        fun getButtonText(): String? {
            return buttonText
        }

        fun getButtonUrl(): String? {
            return buttonUrl
        }

        fun getMatchUser(): String? {
            return matchUser
        }

        fun getText(): String? {
            return text
        }

        fun getTitle(): String? {
            return title
        }


        fun getExtras(): Map<String, String>? {
            return extras
        }

        fun setAttraction(attraction: String?) {
            this.attraction = attraction
        }

        fun setBizObtainParams(bizObtainParams: List<HashMap<String, String>>?) {
            this.bizObtainParams = bizObtainParams
        }

        fun setButtonImage(buttonImage: String?) {
            this.buttonImage = buttonImage
        }

        fun setButtonMessage(buttonMessage: String?) {
            this.buttonMessage = buttonMessage
        }

        fun setButtonText(buttonText: String?) {
            this.buttonText = buttonText
        }

        fun setButtonTextColor(buttonTextColor: String?) {
            this.buttonTextColor = buttonTextColor
        }

        fun setButtonUrl(buttonUrl: String?) {
            this.buttonUrl = buttonUrl
        }

        fun setExtras(extras: Map<String, String>?) {
            this.extras = extras
        }

        fun setJumpUrl(jumpUrl: String?) {
            this.jumpUrl = jumpUrl
        }


        fun setMatchDegree(matchDegree: String?) {
            this.matchDegree = matchDegree
        }

        fun setMatchUser(matchUser: String?) {
            this.matchUser = matchUser
        }

        fun setPositionDetailCode(positionDetailCode: String?) {
            this.positionDetailCode = positionDetailCode
        }

        fun setReachStrategyId(reachStrategyId: String?) {
            this.reachStrategyId = reachStrategyId
        }

        fun setShowImage(showImage: String?) {
            this.showImage = showImage
        }

        fun setSubtitle(subtitle: String?) {
            this.subtitle = subtitle
        }

        fun setText(text: String?) {
            this.text = text
        }

        fun setTitle(title: String?) {
            this.title = title
        }
    }

    /**
     * Returns this so a caller can chain calls. If this is never called, onShow returns early and
     * leaves the views empty.
     */
    private fun bindPopupData(result: InactionPopupData): InactionPopup {
        this.popupData = result
        return this
    }

    override fun onShow() {
        // Without bound data, no text is set and no click listener is attached, so the close and
        // action taps do nothing. The outside touch and the countdown's end still dismiss the
        // popup.
        val data = popupData ?: return

        this.buttonView?.let {
            it.text = data.getButtonText()
        }

        val priTags = intArrayOf(
            R.drawable.c_mid_c0e1ff_r24, R.drawable.c_mid_ffe662_r24, R.drawable.c_mid_white_r24
        )

        // nextInt(3) gives 0, 1 or 2, one index for each entry of priTags, so the tag background
        // is picked at random on each show.
        priTagView?.setBackgroundResource(priTags[Random().nextInt(3)])

        // Both avatars start fully transparent here, and the alpha animator then raises them from
        // 0.4 to 1.0.
        leftAvatar?.alpha = 0.0f
        rightAvatar?.alpha = 0.0f

        // 左侧显示当前用户头像
        val headHelperServiceOwn =
            SoulRouter.instance().service(HeadHelperService::class.java) as HeadHelperService
        headHelperServiceOwn.setNewAvatar(leftAvatar, UserSession.getCurrentUser().avatarName, UserSession.getCurrentUser().avatarBgColor)

        val headHelperServiceUser =
            SoulRouter.instance().service(HeadHelperService::class.java) as HeadHelperService
        // When extras is null or lacks avatarName or avatarColor, the call gets an empty string
        // for that value.
        headHelperServiceUser.setNewAvatar(rightAvatar, data.getExtras()?.get("avatarName") ?: "", data.getExtras()?.get("avatarColor") ?: "",AvatarTransform(context, 99f))

        titleView?.setText(data.getTitle())

        contentView?.text = data.getText()
        priTagView?.text = data.getAttraction()


        // Each tap handler cancels the countdown before dismissing, so the timer's onFinish does
        // not run again after the popup is gone. The handler then logs its click event.
        closeView?.setOnClickListener {
            countDownTimer?.cancel()
            LevitateWindow.getDefaultInstance().dismiss()
            LevitateWindow.getDefaultInstance().removeProvider(InactionPopup::class.java)
            RingAnalyticsV2.getInstance().onEvent("clk", "inactionpop_close", emptyMap<String, Any>())
        }

        pushSettingLayout?.setOnClickListener {
            // The route comes from buttonUrl as read at tap time, and navigation is started before
            // the window is torn down.
            SoulRouter.instance().build(popupData?.getButtonUrl()).navigate()
            countDownTimer?.cancel()
            LevitateWindow.getDefaultInstance().dismiss()
            LevitateWindow.getDefaultInstance().removeProvider(InactionPopup::class.java)
            RingAnalyticsV2.getInstance().onEvent("clk", "inactionpop_click", emptyMap<String, Any>())
        }
    }

    companion object InactionPopupLauncher {
        @JvmStatic
        fun show(
            message: ImMessage,
            dismissBlock: GlobalWindowFinishCallback,
            iTraceLog: ITraceLog,
        ) {
            // The ext key subtitle is stored as text, which onShow puts into the content view. The
            // ext key text is stored as subtitle.
            val data = InactionPopupData().apply {
                setTitle(message.pushMessage.getExt("title"))
                setSubtitle(message.pushMessage.getExt("text"))
                setButtonMessage(message.pushMessage.getExt("buttonMessage"))
                setButtonImage(message.pushMessage.getExt("buttonImage"))
                setShowImage(message.pushMessage.getExt("showImage"))
                setPositionDetailCode(message.pushMessage.getExt("positionDetailCode"))
                setReachStrategyId(message.pushMessage.getExt("reach_strategy_id"))
                setJumpUrl(message.pushMessage.getExt("jumpUrl"))
                setButtonTextColor(message.pushMessage.getExt("buttonTextColor"))
                // The bizObtainParams ext is parsed as a JSON list with each element read as a
                // HashMap, and the list is then cast unchecked to string-to-string maps.
                setBizObtainParams(
                    JsonUtils.fromJsonList(
                        message.pushMessage.getExt("bizObtainParams"), HashMap::class.java
                    ) as List<HashMap<String, String>>?
                )
                setText(message.pushMessage.getExt("subtitle"))
                setAttraction(message.pushMessage.getExt("attraction"))
                setMatchDegree(message.pushMessage.getExt("matchDegree"))
                setMatchUser(message.pushMessage.getExt("matchUser"))
                setButtonUrl(message.pushMessage.getExt("buttonUrl"))
                setButtonText(message.pushMessage.getExt("buttonText"))
                // This runs inside apply after setMatchUser, so getMatchUser returns the value
                // just read, and extras comes from the matchUser JSON.
                setExtras(JsonUtils.toHashMap(getMatchUser()))
            }

            // switchToProvider hands back this popup type. The data, finish callback and trace log
            // are set before show() so that onShow finds the data.
            val popup = LevitateWindow.getDefaultInstance()
                .switchToProvider(InactionPopup::class.java)
            popup.bindPopupData(data)
            popup.setFinishCallback(dismissBlock)
            popup.setTraceLog(iTraceLog)
            LevitateWindow.getDefaultInstance().show()
        }
    }

    fun setTraceLog(traceLog: ITraceLog?) {
        this.traceLog = traceLog
    }
}
