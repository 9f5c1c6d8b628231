/*
 * Draws a floating bar for the chat room song request feature that shows the current song, a
 * spinning round thumbnail and a blurred copy of the avatar as its background. bindInfo stores the
 * DataBus, loads the avatar bitmap with Glide and posts it to the handler, which blurs it and sets
 * it on backGroundView. The rotation animator built in init spins musicThumb. bindInfo starts it
 * and destroyViewAndData cancels it. Every setVisibility call is routed to onShow or onDismiss,
 * and onShow attaches debounced click listeners that read dataBus, which stays null until bindInfo
 * sets it.
 */
package cn.syvefen.cpnt_welnelor.alletor.music_market

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import cn.quarolor.android.base.block_frame.databus.DataBus
import media.edit.utils.BitmapUtils2
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.databinding.CVpItemMusicMarketFloatingBarBinding
import cn.syvefen.cpnt_welnelor.ui.chatroom.MusicMarketInfo
import cn.syvefen.cpnt_welnelor.ui.chatroom.music.lib.IFloatingMusicBarView
import cn.syvefen.cpnt_welnelor.ui.chatroom.music.lib.IMusicViewHandleListener
import cn.syvefen.cpnt_welnelor.ui.chatroom.music.lib.MoveFrameLayout
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cdn.url.CdnImageUrls
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import org.apache.commons.lang3.StringUtils
import density.DensityUtils

/**
 * 点歌台悬浮窗
 */
class ChatRoomMusicMarketFloatingBar(context: Context, attrs: AttributeSet) :
    MoveFrameLayout(context, attrs), IFloatingMusicBarView {

    /**
     * Written only by bindInfo; the click listeners read it to reach the container that opens the
     * song chooser.
     */
    internal var dataBus: DataBus? = null
        private set
    private var binding: CVpItemMusicMarketFloatingBarBinding? = null

    // Blurs the loaded avatar bitmap and shows it as the bar background
    private val handler = Handler { msg ->
        val bitmap = msg.obj
        // Only the Glide target in bindInfo posts here, so a non-null obj is always the loaded
        // Bitmap.
        if (bitmap != null) {
            val drawable = BitmapDrawable(
                context.resources,
                // blur scales the bitmap down itself before smearing it back up.
                BitmapUtils2.blur(context, bitmap as Bitmap)
            )
            binding?.backGroundView?.setImageDrawable(drawable)
        }
        // Returning false also passes the message on to Handler.handleMessage, which this plain
        // Handler leaves empty.
        false
    }

    /**
     * Assigned in init, which runs after this declaration.
     */
    private var rotationAnimator: ObjectAnimator?
    fun bindInfo(info: MusicMarketInfo?, dataBus: DataBus?) {
        // A null info leaves the bar untouched, and dataBus keeps its old value.
        if (info == null) return
        this.dataBus = dataBus
        // The bitmap is center-cropped and its corners rounded by 25dp before the handler blurs
        // it.
        val multiTransform = RoundedCorners(DensityUtils.dpToPx(25f))
        val options = RequestOptions().centerCrop().transform(multiTransform)
        val context: Context? = this.context
        if (context != null) {
            // Returning here also skips the thumbnail, the animator and the song texts below, not
            // just the background load.
            if (GlideUtils.isContextDestroyed(binding?.musicThumb?.context)) return
            // A null or empty avatarName falls back to a fixed default name.
            var avatarName = info.avatarName ?: ""
            if (StringUtils.isEmpty(avatarName)) {
                avatarName = "Meunbackground6"
            }
            // Example: "abc_gif" builds a URL ending in heads/abc_gif.gif with format gif, while
            // "abc" gives heads/abc.png.
            val format = if (avatarName.endsWith("_gif")) "gif" else "png"
            Glide.with(context).asBitmap()
                .load(
                    CdnImageUrls.getAvatarUrl(
                        CDNSwitchUtils.getImgDomainHttp() + "heads/" + avatarName + "." + format,
                        format,
                        100
                    )
                )
                .apply(options)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap, transition: Transition<in Bitmap>?
                    ) {
                        // The blur and setImageDrawable run later from the handler's queue, not
                        // inside this Glide callback.
                        val message = Message.obtain()
                        message.obj = resource
                        handler.sendMessage(message)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }
        binding?.musicThumb?.let {
            HeadHelper.loadAvatarWithFlag(
                it, info.avatarName, info.avatarColor
            )

            // Starting only when the animator is idle keeps repeated bindInfo calls from resetting
            // the spin to 0 degrees.
            rotationAnimator?.let { animator ->
                if (!animator.isRunning) {
                    animator.start()
                }
            }
        }
        // With no song name the signature is hidden too, even if it has a value.
        if (info.songName.isNullOrEmpty()) {
            binding?.songName?.ensureGone()
            binding?.singerSignature?.ensureGone()
        } else {
            binding?.songName?.ensureVisible()
            binding?.singerSignature?.ensureVisible()
            binding?.songName?.text = info.songName
            binding?.singerSignature?.text = info.signature
            // Posted so it runs after the text change; TextView marquee scrolling only runs while
            // the view is selected or focused.
            binding?.songName?.post {
                binding?.songName?.isSelected = true
                binding?.songName?.requestFocus()
            }
        }
    }

    init {
        View.inflate(context, R.layout.c_vp_item_music_market_floating_bar, this)
        binding = CVpItemMusicMarketFloatingBarBinding.bind(this)
        // One full turn every 10 seconds, repeating until destroyViewAndData cancels it; it is not
        // started here.
        rotationAnimator = ObjectAnimator.ofFloat(binding?.musicThumb, "rotation", 0F, 360F).apply {
            repeatCount = ValueAnimator.INFINITE // 无限循环
            repeatMode = ValueAnimator.RESTART // 重复模式
            duration = 10 * 1000L // 播放10s一周
            interpolator = LinearInterpolator() // 线性变化
            addUpdateListener { animation: ValueAnimator ->
                if (!animation.isRunning) {
                    binding?.musicThumb?.rotation = (animation.animatedValue as Float)
                }
            }
        }
    }

    override fun onDismiss() {
        super<IFloatingMusicBarView>.onDismiss()
    }

    override fun onShow() {
        super<IFloatingMusicBarView>.onShow()
        // New listeners replace the old ones on every show, but the debounce timestamp lives on
        // the view, so it carries over.
        binding?.musicMoreBtn?.let { view ->
            view.setOnClickListener(DebouncedSongChooserClick(view, 500L, this))
        }

        binding?.tvSong?.let { view ->
            view.setOnClickListener(DebouncedSongChooserClickAlt(view, 500L, this))
        }

    }

    override fun setOnMusicHandleListener(listener: IMusicViewHandleListener?) {
        super<IFloatingMusicBarView>.setOnMusicHandleListener(listener)
    }

    override fun showStartPlay() {
        super<IFloatingMusicBarView>.showStartPlay()
    }

    override fun showPauseView() {
        super<IFloatingMusicBarView>.showPauseView()
    }

    override fun showLoading() {
        super<IFloatingMusicBarView>.showLoading()
    }

    override fun hideLoading() {
        super<IFloatingMusicBarView>.hideLoading()
    }

    override fun destroyViewAndData() {
        super<IFloatingMusicBarView>.destroyViewAndData()
        // This goes through the setVisibility override below and so also calls onDismiss.
        visibility = GONE
        rotationAnimator?.cancel()
        // Drops the blurred background; only a later bindInfo loads it again.
        binding?.backGroundView?.setImageDrawable(null)
    }

    override fun stopAllAnimation() {
        super<IFloatingMusicBarView>.stopAllAnimation()
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Any value other than VISIBLE, INVISIBLE included, is treated as a dismiss.
        if (visibility == VISIBLE) {
            onShow()
        } else {
            onDismiss()
        }
    }
}
