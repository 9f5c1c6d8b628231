/*
 * A floating music bar that shows the track cover, play, next and more buttons, a guide tip and a
 * loading spinner. Clicks on each button are throttled per button and forwarded to an
 * IMusicViewHandleListener. The play button also keeps isPlaying, isPause and isResume in step and
 * switches the UI through showStartPlay and showPauseView. loadCover fetches a rounded cover
 * bitmap through Glide and passes it to a Handler, which sets the thumb and a blurred background.
 * The thumb rotates while playing, and the animators are cancelled on detach, reset and destroy.
 */
package cn.syvefen.cpnt_welnelor.ui.chatroom.music.lib

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import cn.syvefen.android.lib.common.utils.BitmapUtils
import media.edit.utils.BitmapUtils2
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.android.lib.common.view.RoundImageView
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.util2.DensityUtils2

/**
 * The class is open so subclasses can override resetView and the onShow and onDismiss hooks that
 * onVisibilityChanged calls.
 */
open class BaseMusicFloatingBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : MoveFrameLayout(context, attrs), IFloatingMusicBarView {

    /**
     * Each view is looked up by id in initViews and stays null if the layout lacks that id, so
     * every later access is null-safe.
     */
    protected var mMusicThumb: ImageView? = null
    protected var mPlayBtn: ImageView? = null
    protected var mNextBtn: ImageView? = null
    protected var mMoreBtn: ImageView? = null
    protected var mGuideTips: TextView? = null
    protected var mBackGroundView: RoundImageView? = null

    /**
     * Play button state read by PlayClickListener; these are public vars so outside code can keep
     * them in step with the real player.
     */
    var isPlaying: Boolean = false
    var isPause: Boolean = false
    var isResume: Boolean = false

    protected var mPlayAnimator: ObjectAnimator? = null
    protected var mLoadingAnimator: ObjectAnimator? = null
    /**
     * While this is null, clicks still toggle the UI but reach no player.
     */
    private var musicHandleListener: IMusicViewHandleListener? = null

    protected var mLoadingView: View? = null
    protected var mBgLoadingView: View? = null

    // Applies a loaded cover bitmap: blurred copy as background, original as thumb
    private val handler = Handler { message ->
        val obj = message.obj
        if (obj != null) {
            // The bitmap has already been center-cropped and given rounded corners by loadCover's
            // request options.
            val bitmap = obj as Bitmap
            // The blurred background is made from a compressed copy, while the thumb gets the
            // uncompressed bitmap.
            val background = BitmapDrawable(
                context.resources,
                BitmapUtils2.blur(context, BitmapUtils.getCompressBitmap(bitmap, 4, 80))
            )
            mBackGroundView?.setImageDrawable(background)
            mMusicThumb?.setImageBitmap(bitmap)
        }
        // Returning false lets the Handler's own handleMessage run as well.
        false
    }

    init {
        // The layout is inflated without a parent and then attached by initViews.
        initViews(View.inflate(context, R.layout.c_vp_item_music_floating_bar, null))
    }

    fun initViews(view: View?) {
        addView(view)
        view?.apply {
            mMusicThumb = findViewById(R.id.music_thumb)
            mPlayBtn = findViewById(R.id.music_play_btn)
            mNextBtn = findViewById(R.id.music_next_btn)
            mMoreBtn = findViewById(R.id.music_more_btn)
            mGuideTips = findViewById(R.id.guide_tips)
            mBackGroundView = findViewById(R.id.backGroundView)
            mLoadingView = findViewById(R.id.loading_view_bg)
            mBgLoadingView = findViewById(R.id.loading_view)
            mMusicThumb?.isClickable = true
        }
        mPlayBtn?.let { it.setOnClickListener(PlayClickListener(it, 500L, this)) }
        mNextBtn?.let { it.setOnClickListener(NextClickListener(it, 500L, this)) }
        mMoreBtn?.let { it.setOnClickListener(MoreClickListener(it, 500L, this)) }
        // One full turn every 10000 ms with a linear interpolator is a steady 36 degrees per
        // second, and it repeats forever.
        mPlayAnimator = ObjectAnimator.ofFloat(mMusicThumb, "rotation", 0.0F, 360.0f)
        mLoadingAnimator = ObjectAnimator.ofFloat(mLoadingView, "rotation", 0.0F, 360.0f)
        mPlayAnimator?.apply {
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            duration = 10000L
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                if (animation.isRunning) return@addUpdateListener
                mMusicThumb?.rotation = animation.animatedValue as Float
            }
        }
        mLoadingAnimator?.apply {
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            duration = 10000L
            interpolator = LinearInterpolator()
        }
    }

    /**
     * Tapping a fresh bar plays, the next tap pauses, and the one after that resumes. Tapping
     * again after that pauses, and isPlaying flips on every accepted tap.
     */
    class PlayClickListener(
        view: View,
        triggerDelay: Long,
        bar: BaseMusicFloatingBar
    ) : View.OnClickListener {

        private val view: View
        private val triggerDelay: Long
        private val bar: BaseMusicFloatingBar

        init {
            this.view = view
            this.triggerDelay = triggerDelay
            this.bar = bar
        }

        override fun onClick(clickView: View) {
            val currentTimeMillis = System.currentTimeMillis()
            // lastClickTime is updated even when a tap is rejected, so taps at 0, 300 and 700 ms
            // accept only the first: 700 − 300 = 400 < 500.
            if (currentTimeMillis - view.lastClickTime >= triggerDelay) {
                if (bar.isPlaying) {
                    bar.musicHandleListener?.pauseBtnClick()
                    bar.isPause = true
                    bar.isResume = false
                    bar.showPauseView()
                } else {
                    // The spinning and the pause icon are shown before the listener is told to
                    // resume or play.
                    bar.showStartPlay()
                    if (bar.isPause) {
                        bar.musicHandleListener?.resumeBtnClick()
                        bar.isResume = true
                        bar.isPause = false
                    } else {
                        bar.musicHandleListener?.playBtnClick()
                        bar.isResume = false
                    }
                }
                bar.isPlaying = !bar.isPlaying
            }
            view.lastClickTime = currentTimeMillis
        }
    }

    class NextClickListener(
        view: View,
        triggerDelay: Long,
        bar: BaseMusicFloatingBar
    ) : View.OnClickListener {

        private val view: View
        private val triggerDelay: Long
        private val bar: BaseMusicFloatingBar

        init {
            this.view = view
            this.triggerDelay = triggerDelay
            this.bar = bar
        }

        override fun onClick(clickView: View) {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - view.lastClickTime >= triggerDelay) {
                bar.musicHandleListener?.clickNext()
            }
            view.lastClickTime = currentTimeMillis
        }
    }

    class MoreClickListener(
        view: View,
        triggerDelay: Long,
        bar: BaseMusicFloatingBar
    ) : View.OnClickListener {

        private val view: View
        private val triggerDelay: Long
        private val bar: BaseMusicFloatingBar

        init {
            this.view = view
            this.triggerDelay = triggerDelay
            this.bar = bar
        }

        override fun onClick(clickView: View) {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - view.lastClickTime >= triggerDelay) {
                bar.musicHandleListener?.clickMore()
            }
            view.lastClickTime = currentTimeMillis
        }
    }

    /**
     * A null or blank cover returns early and leaves the current images in place.
     */
    fun loadCover(cover: String?) {
        if (cover.isNullOrBlank()) return
        val requestOptions = RequestOptions()
            .centerCrop()
            .transform(RoundedCorners(DensityUtils2.dpToPx(25F)))
        // The load is skipped when the context is destroyed or its Activity is finishing.
        if (context != null && !GlideUtils.isContextDestroyed(context) && (context !is Activity || !(context as Activity).isFinishing)) {
            Glide
                .with(context)
                .asBitmap()
                .load(cover)
                .apply(requestOptions)
                .into(CoverBitmapTarget())
        }
    }

    /**
     * CustomTarget with no size arguments requests the bitmap at its original size.
     */
    private inner class CoverBitmapTarget : CustomTarget<Bitmap>() {
        override fun onResourceReady(
            resource: Bitmap,
            transition: Transition<in Bitmap>?
        ) {
            val msg = Message.obtain()
            msg.obj = resource
            handler.sendMessage(msg)
        }

        override fun onLoadCleared(placeholder: Drawable?) {}
    }

    override fun setOnMusicHandleListener(listener: IMusicViewHandleListener?) {
        musicHandleListener = listener
    }

    fun setGuideTipsText(text: String) {
        mGuideTips?.text = text
    }

    /**
     * A pending hide is never cancelled, so showing the tip again 4 s after a first show hides it
     * 2 s later.
     */
    fun showGuideTips(isShow: Boolean) {
        mGuideTips?.visibility = if (isShow) View.VISIBLE else View.GONE
        if (isShow) {
            handler.postDelayed({
                showGuideTips(false)
            }, 6000L)
        }
    }

    /**
     * The more button stays visible.
     */
    fun hideControls() {
        mPlayBtn?.visibility = View.GONE
        mNextBtn?.visibility = View.GONE
    }

    fun showControls() {
        mPlayBtn?.visibility = View.VISIBLE
        mNextBtn?.visibility = View.VISIBLE
    }

    /**
     * A paused animator continues from its current angle; a stopped one, for example after
     * stopAllAnimation, restarts from 0°.
     */
    override fun showStartPlay() {
        if (mPlayAnimator?.isPaused == true) {
            mPlayAnimator?.resume()
        } else if (mPlayAnimator?.isRunning == false) {
            mPlayAnimator?.start()
        }
        mPlayAnimator?.resume()
        // While playing, the button shows the pause icon.
        mPlayBtn?.setImageResource(R.drawable.c_vp_btn_music_pause)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This stops the infinite animators once the view leaves the window.
        stopAllAnimation()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // INVISIBLE and GONE both count as dismissed; the interface versions of onShow and
        // onDismiss do nothing.
        if (visibility == View.VISIBLE) {
            onShow()
        } else {
            onDismiss()
        }
    }

    override fun showPauseView() {
        // Pausing keeps the thumb's current angle, so showStartPlay can resume from it.
        mPlayAnimator?.pause()
        mPlayBtn?.setImageResource(R.drawable.c_vp_btn_music_play)
    }

    override fun stopAllAnimation() {
        mPlayAnimator?.cancel()
        mPlayAnimator?.removeAllListeners()
        mLoadingAnimator?.cancel()
        mLoadingAnimator?.removeAllListeners()
        // clearAnimation affects only view Animations, which are separate from the two property
        // animators cancelled above.
        mMusicThumb?.clearAnimation()
        mLoadingView?.clearAnimation()
    }

    override fun showLoading() {
        mLoadingView?.visibility = View.VISIBLE
        mBgLoadingView?.visibility = View.VISIBLE
        // Calling start on an animator that is already running restarts it from 0°.
        mLoadingAnimator?.start()
    }

    override fun hideLoading() {
        mLoadingAnimator?.cancel()
        // INVISIBLE keeps the spinner's layout space, so the bar does not reflow.
        mLoadingView?.visibility = View.INVISIBLE
        mBgLoadingView?.visibility = View.INVISIBLE
    }

    /**
     * This keeps the listener and leaves isPlaying, isPause and isResume unchanged.
     */
    open fun resetView() {
        stopAllAnimation()
        mBackGroundView?.setImageDrawable(null)
        mMusicThumb?.setImageBitmap(null)
    }

    override fun destroyViewAndData() {
        stopAllAnimation()
        // Clearing the listener means later clicks reach no player.
        musicHandleListener = null
        mBackGroundView?.setImageDrawable(null)
        mMusicThumb?.setImageBitmap(null)
    }
}
