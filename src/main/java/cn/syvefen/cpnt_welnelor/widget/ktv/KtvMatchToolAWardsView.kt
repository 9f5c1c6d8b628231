/*
 * Plays a Lottie award animation read from a zip file, and fades in an info area with a title,
 * signature and avatar partway through it. play binds the sender data, opens the file and parses
 * the composition. When playback starts, a timer fades alphaLayout in; when playback ends, the
 * area is hidden again and the AnimationEnd callback fires. Each early exit in play (empty path,
 * missing file, failed or null composition, no lottie view) calls the same callback, so a waiting
 * caller is told when nothing will play. stopAnimation cancels the animation, the timer and the
 * fade, and marks the view finished.
 */
package cn.syvefen.cpnt_welnelor.widget.ktv

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.lib.common.utils.SimpleAnimatorListener
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.ensureVisible
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.syvefen.ringgift.bean.SendInfo
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.concurrent.TimeUnit
import java.util.zip.ZipInputStream
import io.reactivex.android.schedulers.AndroidSchedulers

class KtvMatchToolAWardsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var lottieView: LottieAnimationView? = null
    private var titleView: TextView? = null
    private var signatureView: TextView? = null
    private var avatarView: RingAvatarView? = null
    private var alphaLayout: ConstraintLayout? = null
    private var animationEnd: AnimationEnd? = null
    private var timerDisposable: Disposable? = null
    private var alphaAnimator: ObjectAnimator? = null
    /**
     * Cleared by play and set by stopAnimation. When it is set, the fade timer reports the end
     * instead of fading.
     */
    private var finished = false

    init {
        inflate(context, R.layout.c_vp_ktv_match_tool_awards_view, this)
        // Must follow inflate, because the lookups search the children that inflate just attached.
        bindViews()
    }

    private fun bindViews() {
        lottieView = findViewById(R.id.lottieGiftView)
        titleView = findViewById(R.id.tvTitle)
        signatureView = findViewById(R.id.tvSignature)
        alphaLayout = findViewById(R.id.alphaLayout)
        avatarView = findViewById(R.id.avatarView)
        // Registered once for the life of the view, so it serves every later play call.
        lottieView?.addAnimatorListener(object : SimpleAnimatorListener() {

            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                // Resetting alpha to 0 hides the info area and leaves it ready for the next
                // fade-in.
                alphaLayout?.alpha = 0f
                animationEnd?.onAnimationEnd()
            }

            override fun onAnimationStart(animation: Animator?) {
                super.onAnimationStart(animation)
                startFadeTimer()
            }

        })
    }

    /**
     * 动画开始后延迟淡入信息区域
     */
    private fun startFadeTimer() {
        if (GlideUtils.isContextDestroyed(context)) return
        // Disposing the previous timer keeps a replay from running two fades.
        timerDisposable?.dispose()
        // The first tick comes 1660 ms after playback starts, and the subscriber disposes the
        // timer on that tick. So only one 170 ms fade runs, despite the 10 ms period.
        timerDisposable =
            Flowable.interval(1660L, 10L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe { time ->
                    if (finished) {
                        timerDisposable?.dispose()
                        timerDisposable = null
                        animationEnd?.onAnimationEnd()
                        return@subscribe
                    }
                    alphaLayout?.apply {
                        ensureVisible()
                        alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)
                        alphaAnimator?.duration = 170
                        alphaAnimator?.start()
                    }
                    timerDisposable?.dispose()
                    timerDisposable = null
                }
    }

    /**
     * 绑定数据
     */
    private fun bindSendInfo(sendInfo: SendInfo?, text: String?) {
        titleView?.text = text
        signatureView?.text = sendInfo?.signature
        // Without sendInfo the avatar is left as it was, while both texts are still set to the
        // given values or to null.
        avatarView?.let { if (sendInfo != null) HeadHelper.loadAvatarWithFlag(it, sendInfo.avatarName, sendInfo.avatarColor) }
    }

    /**
     * url is passed to Lottie as the cache key for the parsed composition.
     */
    fun play(path: String?, sendInfo: SendInfo?, text: String?, url: String) {
        if (path.isNullOrEmpty()) {
            animationEnd?.onAnimationEnd()
            return
        }

        bindSendInfo(sendInfo, text)
        // Reset here so that the fade timer started by this playback is not skipped.
        finished = false

        val stream = try {
            FileInputStream(path)
        } catch (e: FileNotFoundException) {
            animationEnd?.onAnimationEnd()
            return
        }

        LottieCompositionFactory.fromZipStream(ZipInputStream(stream), url).addFailureListener {
                    animationEnd?.onAnimationEnd()
                }.addListener {
                    if (it != null) {
                        // The elvis branch runs only when lottieView is null, since run otherwise
                        // returns the Unit from playAnimation.
                        lottieView?.run {
                            setComposition(it)
                            playAnimation()
                        } ?: animationEnd?.onAnimationEnd()
                    } else {
                        animationEnd?.onAnimationEnd()
                    }
                }
    }

    fun stopAnimation() {
        lottieView?.cancelAnimation()
        timerDisposable?.dispose()
        alphaAnimator?.cancel()
        finished = true
    }

    fun setAnimationEnd(animationEnd: AnimationEnd?) {
        this.animationEnd = animationEnd
    }

    interface AnimationEnd {
        fun onAnimationEnd()
    }
}
