/*
 * Drives a super-member entry made of a bottom card in container and an optional scene in
 * sceneContainer that an observer pushes. refresh rebuilds the card only when the cached session
 * timestamp or the super VIP level has changed. Either way, it logs an exposure event with the
 * current statusCode. When a scene arrives, the card fades out and the scene plays as a Lottie
 * animation or a timed image, then the card fades back in. The card's alpha is shared state
 * between these steps.
 */
package cn.syvefen.android.component.home.me

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder
import cn.syvefen.android.component.home.R
import cn.syvefen.android.component.home.databinding.CUsrItemSuperSceneCommonBinding
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.android.middle.scene.SceneResult
import cn.cynevel.android.component.SoulRouter
import com.airbnb.lottie.LottieAnimationView
import utils.ContextUtils
import app.homeprofile.MeetingSceneReporter
import app.profile.UserSession
import web.UrlBuilder

class VIPViewControl(private val container: FrameLayout, private val sceneContainer: FrameLayout) {
    /**
     * Inflated lazily once and reused across refreshes, which is why refresh detaches all children
     * before adding it again.
     */
    private val itemVIP: View by lazy {
        LayoutInflater.from(container.context).inflate(
            R.layout.c_usr_iten_vip,
            container, false
        )
    }
    private val itemCommon0: View by lazy {
        LayoutInflater.from(container.context).inflate(
            R.layout.c_usr_iten_vip_common,
            container, false
        ).apply {
            setBackgroundResource(R.drawable.c_usr_shape_me_audio_bg)
        }
    }
    private val sceneBinding: CUsrItemSuperSceneCommonBinding by lazy {
        val context = container.context
        val inflater = LayoutInflater.from(context)
        CUsrItemSuperSceneCommonBinding.inflate(inflater, container, false)
    }

    /**
     * lastLevel starts at -1, which never equals 0 or 1, so the first refresh always rebuilds.
     */
    private var lastStateKey: Long = -1L
    private var lastLevel = -1
    /**
     * Set to 0 when the animated card is shown and 5 for the grey common card. It is sent as
     * status in every exposure event.
     */
    private var statusCode: Int = -1
    private var lottieView: LottieAnimationView? = null
    /**
     * Holds the fade-in runnable posted on the scene image, so that a newer scene can cancel it.
     */
    private var pendingHideTask: Runnable? = null

    internal class ThrottledClickListener(view: View, private val throttleS: Long) :
        View.OnClickListener {
        private val target: View = view

        /**
         * The stored click time is overwritten on every tap, including throttled ones. Navigation
         * therefore happens only when at least throttleS milliseconds have passed since the
         * previous tap of any kind.
         */
        override fun onClick(v: View) {
            val current = System.currentTimeMillis()
            val lastClick = target.lastClickTime
            if (current - lastClick >= throttleS) {
                SoulRouter.instance()
                    .build("/H5/H5Activity")
                    .withString(
                        "url",
                        UrlBuilder.build("https://app.vendor.example/star-business/#/vip?viewport=cover", null)
                    )
                    .navigate()
            }
            target.lastClickTime = current
        }
    }

    internal class SceneClickListener(
        view: View,
        private val throttleS: Long,
        private val scene: SceneResult
    ) : View.OnClickListener {
        private val target: View = view

        override fun onClick(v: View) {
            val current = System.currentTimeMillis()
            val lastClick = target.lastClickTime
            if (current - lastClick >= throttleS) {
                // The click is reported with empty strings when the scene has no position code or
                // id. Navigation is skipped when jumpUrl is null or empty.
                PlatformTrackRecorder.recordExposureWithMap(
                    "Reach_Strategy_Position_Click", mapOf(
                        "positionDetailCode" to (scene.positionDetailCode ?: ""),
                        "reach_strategy_id" to (scene.id?.toString() ?: "")
                    )
                )
                if (scene.jumpUrl.isNullOrEmpty().not()) {
                    SoulRouter.instance()
                        .build(scene.jumpUrl)
                        .navigate()
                }
            }
            target.lastClickTime = current
        }
    }

    class FadeOutEndListener(
        private val animator: ViewPropertyAnimator,
        private val control: VIPViewControl,
        private val showImage: String,
        private val result: SceneResult
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            // container.animate() returns the same animator each time. Without clearing, this
            // listener would also fire when the fade-in ends and replay the scene.
            animator.setListener(null) // 防止循环回调
            control.playScene(showImage, result)
        }
    }

    init {
        container.visibility = View.VISIBLE
        sceneContainer.visibility = View.GONE
        container.setOnClickListener(ThrottledClickListener(container, 1000L))
    }

    fun refresh() {
        val currentState = UserSession.cachedTimestamp
        val currentLevel = if (UserSession.isSuperVip()) 1 else 0

        // With the same timestamp and level, the current views are kept and only the exposure
        // event is logged again.
        if (lastStateKey == currentState && lastLevel == currentLevel) {
            RingAnalyticsV2.getInstance().onEvent(
                "exp", "HomePage_SuperMemberAccessPV", mapOf(
                    "status" to statusCode.toString()
                )
            )
            return
        }

        lastStateKey = currentState
        lastLevel = currentLevel
        // Both containers are cleared first because the reused item views cannot be added to a
        // parent while they are still attached. Alpha and visibility are reset so that an earlier
        // scene fade does not carry over into the new state.
        container.removeAllViews()
        sceneContainer.removeAllViews()
        container.visibility = View.VISIBLE
        sceneContainer.visibility = View.GONE
        container.alpha = 1f
        lottieView = null
        handleBottomView(currentState, currentLevel)
        handleTopView()
        RingAnalyticsV2.getInstance().onEvent(
            "exp", "HomePage_SuperMemberAccessPV", mapOf(
                "status" to statusCode.toString()
            )
        )
    }

    private fun handleBottomView(currentState: Long, level: Int) {
        fun showA() {
            container.addView(itemVIP)
            container.background = null
            lottieView = itemVIP.findViewById(R.id.lot_super)
            lottieView?.setImageAssetsFolder("user_super_lot/")
            lottieView?.setAnimation("lot_user_super.json")
            lottieView?.playAnimation()
            statusCode = 0
        }

        fun showF() {
            container.addView(itemCommon0)
            container.background = null
            itemCommon0.findViewById<ImageView>(R.id.iv_icon).setImageResource(R.drawable.c_usr_ic_royal_vip_grey)
            itemCommon0.findViewById<TextView>(R.id.tv_text).setText("超级星人")
            statusCode = 5
        }
        when {
            currentState > 0 -> showA()
            (-7 <= currentState && currentState < 0) ->
                showF()

            level == 1 -> showA()
            else -> showF()
        }
    }

    private fun handleTopView() {
        MeetingSceneReporter.observeSuperMember { result ->
            if (sceneContainer.context.let { ContextUtils.NetworkHelper.isUnavailable(it) }) return@observeSuperMember
            val showImage = result.showImage
            if (showImage.isNullOrEmpty()) return@observeSuperMember
            sceneContainer.addView(sceneBinding.root)
            sceneContainer.setOnClickListener(SceneClickListener(sceneContainer, 500L, result))
            fadeOutThenPlay(showImage, result)
        }
    }

    private fun fadeOutThenPlay(showImage: String, result: SceneResult) {
        container.animate()
            .alpha(0f)
            .setDuration(150)
            .setListener(FadeOutEndListener(container.animate(), this, showImage, result))
            .start()
    }

    private fun playScene(showImage: String, result: SceneResult) {
        if (container.alpha == 1f) return
        sceneContainer.visibility = View.VISIBLE

        // True when any bizObtainParams entry is a HashMap whose paramValue is "1". For example,
        // [{paramValue="1"}] plays the URL as Lottie, while null params or paramValue "0" show a
        // still image.
        val isVip = result.bizObtainParams?.any { (it as? HashMap<*, *>)?.let { map -> map["paramValue"] == "1" } == true } == true
        if (isVip) {
            sceneBinding.lotSuperScene.visibility = View.VISIBLE
            sceneBinding.ivSuperScene.visibility = View.GONE
            sceneBinding.lotSuperScene.cancelAnimation()
            sceneBinding.lotSuperScene.removeAllAnimatorListeners()
            sceneBinding.lotSuperScene.setAnimationFromUrl(showImage)
            sceneBinding.lotSuperScene.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The card fades back in only after the Lottie animation ends. Listeners from
                    // earlier scenes were removed above, so they cannot trigger this again.
                    fadeInContainer()
                }
            })
            sceneBinding.lotSuperScene.playAnimation()
            return
        }

        sceneBinding.lotSuperScene.visibility = View.GONE
        sceneBinding.ivSuperScene.visibility = View.VISIBLE
        // playCount is used as seconds. A null value gives 5 × 1000 = 5000 ms, and playCount 3
        // gives 3000 ms before the card returns.
        val duration = (result.playCount ?: 5) * 1000L
        val r = Runnable {
            fadeInContainer()
        }
        // Cancels the previous scene's pending fade-in so that only the newest timer brings the
        // card back.
        pendingHideTask?.let { sceneBinding.ivSuperScene.removeCallbacks(it) }
        sceneBinding.ivSuperScene.loadUrl(showImage)
        sceneBinding.ivSuperScene.postDelayed(
            r, duration
        )
        pendingHideTask = r
    }

    private fun fadeInContainer() {
        // Hides the scene at once, then restores the card's alpha over 150 ms, matching the
        // fade-out.
        sceneContainer.visibility = View.GONE
        container.animate()
            .alpha(1f)
            .setDuration(150)
            .start()
    }

    fun stopLottie() {
        lottieView?.cancelAnimation()
    }

    fun hideContainer() {
        container.visibility = View.INVISIBLE
    }

    fun showContainer() {
        container.visibility = View.VISIBLE
    }
}
