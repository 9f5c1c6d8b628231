/*
 * Shows a pop-up bubble for each tap and collects counted taps into a clap count that is sent to
 * the room config. On a tap, hasRemainingClaps is checked against the running clickCount. If it
 * passes, the count goes up and the configured animation URL is loaded; otherwise a random local
 * drawable is loaded. When the drawable arrives, showBubble animates it in and fades it out. Then
 * either the pending count is submitted at once (refused tap) or a one-second timer is restarted,
 * so a burst of taps is sent together. Detaching from the window cancels the timer and sends any
 * count that is left.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import density.DensityUtils
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.common.utils.SimpleAnimatorListener
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.databinding.CVpLayoutViewKtvClickSupportBinding
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Random
import java.util.concurrent.TimeUnit

/**
 * 点击后展示点赞气泡动画，并将累计的点击次数定时提交
 */
class KtvClickSupportView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val mWidth: Int by lazy {
        DensityUtils.dpToPx(68f)
    }

    private val mHeight: Int by lazy {
        DensityUtils.dpToPx(88f)
    }

    private val startX: Float by lazy { DensityUtils.dpToPx(15f).toFloat() }
    /**
     * Local drawables shown when a tap is not counted; getPlayResource picks one at random.
     */
    private val resources = arrayListOf(
        R.drawable.c_vp_ktv_click_support_praise,
        R.drawable.c_vp_ktv_click_support_flower,
        R.drawable.c_vp_ktv_click_support_love
    )

    /**
     * Bubbles now on screen; showBubble adds each one, and each is removed from the list and the
     * layout when its fade-out ends.
     */
    private val bubbleViews = ArrayList<View>()

    var dataBus: DataBus? = null

    private val random = Random()
    private var binding: CVpLayoutViewKtvClickSupportBinding? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.c_vp_layout_view_ktv_click_support, this)
        binding = CVpLayoutViewKtvClickSupportBinding.bind(view)
        setupClickListener()
    }

    private fun getPlayResource(): Int {
        return resources[random.nextInt(resources.size)]
    }

    @SuppressLint("CheckResult")
    private fun setupClickListener() {
        binding?.clickView?.setOnClickListener {
            if (!GlideUtils.isContextDestroyed(context)) {
                // hasRemainingClaps gets the count before this tap is added; a null driver or room
                // config counts as not clickable.
                val canClick = getAlleTorDriver(dataBus)?.roomConfig?.hasRemainingClaps(clickCount) == true
                if (canClick) {
                    clickCount++
                }
                // A tap that reaches this load shows a bubble whether or not it was counted.
                Glide.with(context)
                    .asDrawable()
                    .load(if (canClick) getAlleTorDriver(dataBus)?.roomConfig?.animationUrl else getPlayResource())
                    .into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            showBubble(resource, canClick)
                            // A refused tap sends any pending count at once, without waiting for
                            // the timer; a counted tap restarts the one-second window instead.
                            if (!canClick && clickCount > 0) {
                                getAlleTorDriver(dataBus)?.roomConfig?.submitClaps(clickCount)
                                clickCount = 0
                            } else {
                                startTimer()
                            }
                        }
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                        }
                        override fun onLoadCleared(placeholder: Drawable?) {

                        }
                    })
            }
        }
    }

    /**
     * Claps collected since the last submission; set back to 0 after each submitClaps call.
     */
    private var clickCount = 0

    @SuppressLint("Recycle")
    private fun showBubble(resource: Drawable, canClick: Boolean) {
        val support = ImageView(context)
        support.setImageDrawable(resource)
        support.scaleType = ImageView.ScaleType.CENTER_CROP
        support.scaleX = 0f
        support.scaleY = 0f
        // The view takes the drawable's own size and starts at scale 0, so the scale animators
        // grow it from nothing.
        addView(support, resource.intrinsicWidth, resource.intrinsicHeight)
        bubbleViews.add(support)

        var scaleXAnimator: ObjectAnimator? = null
        var scaleYAnimator: ObjectAnimator? = null
        var transitionXAnimator: ObjectAnimator? = null
        var transitionYAnimator: ObjectAnimator? = null

        scaleXAnimator = ObjectAnimator.ofFloat(support, "scaleX", 0f, 1f)
        scaleYAnimator = ObjectAnimator.ofFloat(support, "scaleY", 0f, 1f)
        val wAdd = mWidth - resource.intrinsicWidth
        // Picks the horizontal end point so the image stays inside mWidth; if the image is as wide
        // as mWidth or wider, the range falls back to mWidth. Example: mWidth 204px and a 60px
        // image give wAdd 144, so rX is 0 to 143.
        val rX = random.nextInt(
            if (wAdd <= 0) mWidth else wAdd
        ).toFloat()

        // Tilts the bubble +8° when its end point lies left of startX by more than a fifth of the
        // image width, and -8° otherwise.
        if (startX > rX + resource.intrinsicWidth / 5) {
            support.rotation = 8f
        } else {
            support.rotation = -8f
        }

        transitionXAnimator = ObjectAnimator.ofFloat(support, "translationX", startX, rX)
        // The vertical range also subtracts startX. Example: mHeight 264, image 60 and startX 45
        // give hAdd 159, so the bubble rises from y 264 to a rY of 0 to 158.
        val hAdd = mHeight - resource.intrinsicHeight - startX.toInt()
        val rY: Int = random.nextInt(if (hAdd <= 0) resource.intrinsicHeight else hAdd)
        transitionYAnimator = ObjectAnimator.ofFloat(
            support, "translationY", mHeight.toFloat(), rY.toFloat()
        )
        val animatorSet = AnimatorSet()
        // After the 300 ms pop-in, the bubble waits 200 ms, fades out over 300 ms, and is then
        // dropped from bubbleViews and the layout.
        animatorSet.addListener(object : SimpleAnimatorListener() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                val rotateAnim = ObjectAnimator.ofFloat(support, "alpha", 1.0f, 0.0f)
                rotateAnim.duration = 300
                rotateAnim.startDelay = 200
                rotateAnim.addListener(object : SimpleAnimatorListener() {
                    override fun onAnimationEnd(animation: Animator?) {
                        super.onAnimationEnd(animation)
                        bubbleViews.remove(support)
                        removeView(support)
                    }
                })
                rotateAnim.start()
            }
        })
        animatorSet.duration = 300
        animatorSet.playTogether(
            scaleXAnimator, scaleYAnimator, transitionXAnimator, transitionYAnimator
        )
        animatorSet.start()
    }


    private var timerDisposable: Disposable? = null

    /**
     * Disposing first makes each call restart the countdown, so the count is sent one second after
     * the last counted tap.
     */
    private fun startTimer() {
        cancelTimer()
        timerDisposable = Flowable.timer(1, TimeUnit.SECONDS)
            .onBackpressureDrop()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { l: Long? ->
                if (clickCount > 0) {
                    // Runs on the main thread, so it does not race the click handler over
                    // clickCount.
                    getAlleTorDriver(dataBus)?.roomConfig?.submitClaps(clickCount)
                    clickCount = 0
                }
                cancelTimer()
            }
    }

    private fun cancelTimer() {
        // Disposes only a live subscription; the reference is kept after disposal.
        if (timerDisposable != null && timerDisposable?.isDisposed == false) {
            timerDisposable?.dispose()
        }
    }

    /**
     * Sends any unsent count so that taps from the final second are not lost when the view leaves
     * the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelTimer()
        if (clickCount > 0) {
            getAlleTorDriver(dataBus)?.roomConfig?.submitClaps(clickCount)
            clickCount = 0
        }
    }
}
