/*
 * Turns avatar images into balls that a BallPhysics instance drives. loadBall fetches an image
 * with Glide and adds it as a child ImageView twice the drawable's size, tagged with a running
 * count. showBall then vibrates and posts two callbacks on the view's handler: one calls
 * explodeBalls at once, and one fades the ImageView out after 2000 ms, then removes its physics
 * body and the view. Drawing, layout and size changes are forwarded to the same BallPhysics. All
 * callbacks use this view as their token, so onDetachedFromWindow can cancel them.
 */
package cn.syvefen.android.component.chat.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.os.SystemClock
import android.os.Vibrator
import android.text.TextUtils
import android.util.AttributeSet
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import cn.syvefen.android.client.component.middle.platform.utils.notice.NoticeSettings
import cn.syvefen.android.component.chat.R
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import logging.Logger
import app.clickable.BallPhysics
import app.util2.DisplayUtils

class PoolBallView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private var appContext: Context?
    private var ballDrawer: BallPhysics? = null
    /**
     * Incremented before each ball is added, and never decremented. Its new value tags the
     * ImageView and is the index later passed to explodeBalls and removeBodies.
     */
    private var ballCount = 0
    private var ballSize: Int
    private var centerX: Int
    private var vibrator: Vibrator
    private var audioManager: AudioManager? = null

    init {
        // FrameLayout skips onDraw by default; clearing this flag lets onDraw run so BallPhysics
        // can paint on the canvas.
        this.setWillNotDraw(false)
        appContext = context
        ballDrawer = BallPhysics(this)
        ballSize = DisplayUtils.getScreenWidth()
        centerX = DisplayUtils.getScreenWidth() / 2
        vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (ballDrawer != null) {
            // onDraw runs before the children are drawn, so what BallPhysics paints sits beneath
            // the ball ImageViews.
            ballDrawer!!.draw(canvas)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (ballDrawer != null) {
            ballDrawer!!.refreshBodies(changed)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (ballDrawer != null) {
            ballDrawer!!.setSize(w, h)
        }
    }

    // 触发物理引擎开始爆炸
    private fun startBallAnimation(
        poolBallView: PoolBallView,
        ballCount: Int,
        i: Int,
        i1: Int
    ) {
        // Runs from a posted callback, so it returns early when GlideUtils reports the context
        // destroyed.
        if (GlideUtils.isContextDestroyed(poolBallView.context)) {
            return
        }
        if (poolBallView.ballDrawer != null) {
            poolBallView.ballDrawer!!.explodeBalls(ballCount, i, i1)
        }
    }

    // 控制何时启动物理引擎
    private fun showBall(
        ballIndex: Int,
        ivContent: ImageView,
        explosionDelay: Int,
        totalDuration: Int
    ) {
        // Vibration happens even when handler is null because the view is not attached; in that
        // case nothing is scheduled.
        vibrateIfNeeded()
        handler?.let {
            // Posting at the current uptime runs the explosion on the next pass of the message
            // queue.
            it.postAtTime(
                { startBallAnimation(this, ballIndex, explosionDelay, totalDuration) },
                this@PoolBallView,
                SystemClock.uptimeMillis()
            )
            // The fade starts 2000 ms after the explosion is queued, and removal follows 300 ms
            // later when the animation ends.
            it.postAtTime(
                { fadeOutBall(ivContent, ballIndex) },
                this@PoolBallView,
                SystemClock.uptimeMillis() + 2000
            )
        }
    }

    private fun fadeOutBall(ivContent: ImageView, ballCount: Int) {
        if (GlideUtils.isContextDestroyed(this.context)) {
            return
        }
        val alpha = AlphaAnimation(1f, 0f)
        alpha.setDuration(300)
        alpha.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                if (GlideUtils.isContextDestroyed(this@PoolBallView.context)) {
                    return
                }
                // The body and the view are removed only after the fade completes, so the ball
                // stays visible for the whole animation.
                ballDrawer?.removeBodies(ballCount)
                this@PoolBallView.removeView(ivContent)
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        ivContent.startAnimation(alpha)
    }

    fun loadBall(
        avatar: String,
        explosionDelay: Int,
        totalDuration: Int,
        viewWidth: Int,
        viewHeight: Int,
    ) {
        // An empty avatar string or a destroyed context adds no ball and leaves the count
        // unchanged.
        if (TextUtils.isEmpty(avatar) || GlideUtils.isContextDestroyed(context)) {
            return
        }
        Glide.with(context)
            .load(avatar)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    if (GlideUtils.isContextDestroyed(this@PoolBallView.context)) {
                        return
                    }
                    // Example: a 100×100 drawable gives 200×200 params. With viewWidth 1080,
                    // viewHeight 1920 and ballSize 1080, topMargin = totalDuration + 860 - 540 =
                    // totalDuration + 320, and leftMargin = explosionDelay + 440.
                    val layoutParams = LayoutParams(
                        2 * resource.intrinsicWidth,
                        2 * resource.intrinsicHeight
                    )
                    layoutParams.topMargin =
                        totalDuration + (viewHeight - layoutParams.height) / 2 - ballSize / 2
                    layoutParams.leftMargin =
                        explosionDelay + (viewWidth - layoutParams.width) / 2
                    val imageView = ImageView(this@PoolBallView.context)
                    imageView.setImageDrawable(resource)
                    // The pre-increment gives the first ball tag 1, and showBall receives that
                    // same value.
                    imageView.setTag(R.id.c_ct_ball_body_Index, ++ballCount)
                    this@PoolBallView.addView(imageView, layoutParams)
                    // loadBall's explosionDelay and totalDuration only shift the margins; showBall
                    // always receives 1500 and 1500.
                    showBall(ballCount, imageView, 1500, 1500)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    private fun vibrateIfNeeded() {
        try {
            val audioManager = audioManager ?: return
            val ringerMode: Int = audioManager.ringerMode
            if (ringerMode == AudioManager.RINGER_MODE_SILENT) {
                return
            }
            // Vibrates for 100 ms only when the ringer is not silent and the VIBRATE notice switch
            // is on. Any exception is logged, not thrown.
            if (NoticeSettings.getSwitch(NoticeSettings.Key.VIBRATE)) {
                if (vibrator != null) {
                    vibrator.vibrate(100)
                }
            }
        } catch (e: Exception) {
            Logger.d(e.message!!)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        for (i in 0 until getChildCount()) {
            getChildAt(i)?.clearAnimation()
        }
        // Drops every callback posted with this view as token, so no pending explosion or fade
        // runs after detach.
        handler?.removeCallbacksAndMessages(this)
    }

    fun getBallView(): BallPhysics? {
        return ballDrawer
    }
}
