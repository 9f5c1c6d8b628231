/*
 * Overlay that plays one MP4 and reports to a PlayResultListener. playMp4 starts the player. Play
 * state 3 hides the loading animation and starts a skip countdown. State 7, an empty URL, or a
 * skip click once the countdown ends each call playEnd. playExitAnimation pauses the video,
 * shrinks the view toward a target rect and then calls playAnimationEnd. Detaching disposes the
 * timer and releases the player.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.util.SimpleEmptyVideoController
import cn.syvefen.cpnt_welnelor.util.lastClickTime
import cn.syvefen.android.lib.common.utils.SimpleAnimatorListener
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.cynevel.android.component.annotation.ClassExposed
import com.airbnb.lottie.LottieAnimationView
import com.quarolor.slplayer.extra.ScalingType
import com.quarolor.slplayer.extra.SoulVideoView
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * @Desc mp4播放页面
 */
@ClassExposed
class MusicBannerPlayMp4View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
): FrameLayout(context, attrs, defStyle){
    /**
     * Callbacks reach a listener only after setPlayResultListener; the ?. calls drop any events
     * that come before that.
     */
    private var playResultListener: PlayResultListener? = null
    private var disposable: Disposable? = null

    interface PlayResultListener{
        fun playEnd()
        fun playAnimationEnd()
    }

    /**
     * 监听播放结果
     */
    fun setPlayResultListener(l: PlayResultListener){
        playResultListener = l
    }

    init {
        View.inflate(context, R.layout.c_vp_layout_music_banner_play, this)
        // A clickable overlay consumes touches so they do not fall through to views beneath it.
        isClickable = true
        val overTime = findViewById<TextView>(R.id.overTime)

        overTime?.setOnClickListener {
            val nowTime = System.currentTimeMillis()
            // Repeat clicks within 800 ms of the last recorded one on this view are ignored;
            // Checkable views skip the throttle.
            if (nowTime - it.lastClickTime > 800 || it is Checkable) {
                it.lastClickTime = nowTime
                // Ticks come at 0, 1, 2 s and so on, and countdown drops after each label update,
                // so it reaches 0 at the 4 s tick and skipping works from then on.
                if (countdown < 1) {
                    playResultListener?.playEnd()
                }
            }
        }

        rootView?.isFocusableInTouchMode = true
        rootView?.requestFocus()
        // consumes the back key release
        rootView?.setOnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }

        setLoadingAnimating(true)
    }

    /**
     * 通知视频播放中
     */
    private fun notifyVideoPlaying(){
        findViewById<SoulVideoView>(R.id.videoPlayer)?.run {
            background = null
        }

        findViewById<LottieAnimationView>(R.id.lottieLoading)?.run {
            ensureGone()
        }

        setLoadingAnimating(false)
    }

    /**
     * true starts the animation only when it is not already running, so repeated calls do not
     * restart it; false cancels it.
     */
    private fun setLoadingAnimating(flag: Boolean) {
        if (flag){
            findViewById<LottieAnimationView>(R.id.lottieLoading)?.run {
                if (!isAnimating) {
                    playAnimation()
                }
            }
        }else{
            findViewById<LottieAnimationView>(R.id.lottieLoading)?.run {
                cancelAnimation()
            }
        }
    }

    /**
     * Value shown on the skip label; lowered once per tick and not reset by playMp4.
     */
    private var countdown = 5

    /**
     * 开启倒计时
     */
    private fun startCountdown() {
        if (GlideUtils.isContextDestroyed(context)) return

        findViewById<TextView>(R.id.overTime)?.run {
            ensureVisible()
        }

        // Emits at once and then every second, observed on the main thread because the handler
        // updates views.
        disposable = Observable.interval(0,1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                findViewById<TextView>(R.id.overTime)?.text = "跳过 $countdown"
                // Starting from 5 the label reads 5, 4, 3, 2, 1, 0; at 0 the timer is disposed and
                // the label loses its number.
                if (!GlideUtils.isContextDestroyed(context) && countdown < 1){
                    disposable?.dispose()
                    findViewById<TextView>(R.id.overTime)?.text = "跳过"
                }
                countdown--
            }
    }

    @SuppressLint("SetTextI18n")
    fun playMp4(url: String?) {
        if (url.isNullOrEmpty()){
            playResultListener?.playEnd()
            return
        }


        val controller = object : SimpleEmptyVideoController(context){
            override fun imageView(): ImageView {
                return ImageView(context)
            }

            override fun onPlayStateChanged(playState: Int) {
                super.onPlayStateChanged(playState)
                // Only states 3 and 7 are acted on; state 3 starts a new countdown subscription
                // each time it arrives.
                when(playState){
                    3 -> {
                        startCountdown()
                        notifyVideoPlaying()
                    }
                    7 -> {
                        playResultListener?.playEnd()
                    }
                }
            }
        }

        findViewById<SoulVideoView>(R.id.videoPlayer)?.run {
            setController(controller)
            setScaleType(ScalingType.SCALE_ASPECT_CENTER_CROP)
            prepare(url, null)
            start()

        }
    }


    @SuppressLint("Recycle")
    fun playExitAnimation(targetRect: Rect?) {
        // The video is only paused here; the player is released on detach.
        findViewById<SoulVideoView>(R.id.videoPlayer)?.run {
            pause()
        }

        findViewById<TextView>(R.id.overTime)?.run {
            ensureGone()
        }

        // With no target rect nothing animates and the end callback fires right away.
        if (targetRect == null) {
            playResultListener?.playAnimationEnd()
            return
        }

        // If the view has no parent, nothing animates and playAnimationEnd is not called.
        parent?.let {
            // A top-left pivot makes the scale shrink toward the view's origin while translation
            // carries it toward the target.
            pivotX = 0f
            pivotY = 0f

            val animatorX: ObjectAnimator = ObjectAnimator.ofFloat(this, "translationX",0f,targetRect.left + targetRect.right / 2f)
            val animatorY: ObjectAnimator = ObjectAnimator.ofFloat(this,"translationY",0f,targetRect.top + targetRect.bottom / 2f)
            val animatorScaleX: ObjectAnimator = ObjectAnimator.ofFloat(this,"scaleX",1f,0f)
            val animatorScaleY: ObjectAnimator = ObjectAnimator.ofFloat(this, "scaleY", 1f, 0f)
            val animatorAlpha = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f)
            val animation = AnimatorSet()
            // All five animators run together for 500 ms with deceleration, ending fully shrunk
            // and transparent.
            animation.duration = 500
            animation.interpolator = DecelerateInterpolator()
            animation.playTogether(animatorX,animatorY,animatorScaleX,animatorScaleY,animatorAlpha)
            animation.addListener(object : SimpleAnimatorListener(){
                override fun onAnimationEnd(animator: Animator?, isReverse: Boolean) {
                    super.onAnimationEnd(animator, isReverse)
                    animation.cancel()
                    playResultListener?.playAnimationEnd()
                }
            })
            animation.start()
        }
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Disposing first keeps the tick handler from updating views after detach; the player is
        // then released and the loading animation stopped.
        disposable?.dispose()
        findViewById<SoulVideoView>(R.id.videoPlayer)?.run {
            release()
        }

        setLoadingAnimating(false)
    }
}
