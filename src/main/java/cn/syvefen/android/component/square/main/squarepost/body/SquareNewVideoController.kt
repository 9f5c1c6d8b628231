/*
 * Drives the overlay of a square feed video: it loads a cover image for the attachment, toggles
 * the thumbnail, start button, loading indicator and bottom progress bar for each player state
 * code, and restarts playback once a configured loop length is reached. Construction inflates the
 * layout through the cover load, but only when an attachment exists. Each completed play, whether
 * natural or forced by the loop cap, is reported through SquareEvents or SquareTracker, as
 * SquareConfig.checkPageParams decides.
 */
package cn.syvefen.android.component.square.main.squarepost.body

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.square.databinding.CSqLayoutSquareVideoControllerBinding
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.android.square.utils.SquareConfig
import app.analytics.track.SquareTracker
import analytics.player.PlayerErrorReporter
import square.analytics.SquareEvents
import com.bumptech.glide.Glide
import com.quarolor.slplayer.extra.SoulNVideoPlayerController
import logging.Logger
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils

@SuppressLint("ViewConstructor")
class SquareNewVideoController(
    context: Context?,
    val post: Post?,
    val attachment: Attachment?,
    private val viewWidth: Int,
    private val viewHeight: Int,
    val iPageParams: IPageParams?)
    : SoulNVideoPlayerController(context) {
    /**
     * The first access inflates the layout and adds its root as a child, so every later use of
     * binding refers to the same attached views.
     */
    private val binding by lazy {
        CSqLayoutSquareVideoControllerBinding.inflate(LayoutInflater.from(context)).apply {
            this@SquareNewVideoController.addView(this.root)
        }
    }

    init {
        loadCover()
    }

    /**
     * Does nothing when attachment is null; the layout then stays uninflated until a state or
     * progress callback first touches binding.
     */
    private fun loadCover() {
        attachment?.apply {
            var w = viewWidth
            // The width asked of the CDN is half the file width, capped at the view width:
            // fileWidth 1080 with viewWidth 400 gives 540, capped to 400, while fileWidth 600
            // gives 300.
            val tempW = fileWidth*0.5
            if (tempW > viewWidth) {
                w = viewWidth
            } else {
                w = tempW.toInt()
            }
            // Without a cover URL, the image comes from CDNSwitchUtils.getVideoFrameUrl on the
            // attachment's own file URL, and the computed width is not used.
            val fileUrl = if (TextUtils.isEmpty(videoCoverUrl)) {
                CDNSwitchUtils.getVideoFrameUrl(fileUrl, 0)
            } else {
                CDNSwitchUtils.getImgParamUrlByWidth(videoCoverUrl, w)
            }
            Glide.with(binding.thumb)
                .asBitmap()
                .load(fileUrl)
                .placeholder(cn.syvefen.android.square.R.drawable.c_sq_image_preview_video_default)
                .error(cn.syvefen.android.square.R.drawable.c_sq_image_preview_video_default)
                .into(binding.thumb)
        }
    }

    /**
     * Runs after the base class handles the loop end, and reports one finished play with the
     * player's current duration and data source as strings.
     */
    override fun loopingCompleted() {
        super.loopingCompleted()
        if (SquareConfig.checkPageParams(iPageParams)) {
            SquareEvents.reportSquareVideoPlayEndDetailed(
                post,
                mNiceVideoPlayer.curDuration.toString(),
                "1",
                mNiceVideoPlayer.gainDataSource().toString(),
                1,
                iPageParams
            )
        } else {
            SquareTracker.trackVideoPlayOneEnd(
                post?.id.toString(),
                post?.algExt,
                mNiceVideoPlayer.curDuration.toString(),
                "1",
                iPageParams
            )
        }

    }

    /**
     * Every branch toggles view visibility, except -1, which only reports a player error. Branch 2
     * also starts the progress timer. Codes outside -1 to 6 change nothing.
     */
    override fun onPlayStateChanged(i: Int) {
        Logger.log("SquareVideoController onPlayStateChanged state == $i")
        when (i) {
            -1 -> {
                PlayerErrorReporter.reportPlayerError(1, 1, -1, null)
            }
            0 -> {
                binding.thumb.visibility = View.VISIBLE
                binding.start.visibility = View.VISIBLE
                binding.loading.visibility = View.GONE
                binding.bottomProgress.visibility = View.GONE

            }
            1 -> {
                binding.loading.visibility = View.VISIBLE
                binding.start.visibility = View.GONE
            }
            2 -> {
                startUpdateProgressTimer()
                binding.loading.visibility = View.VISIBLE
                binding.start.visibility = View.GONE
            }
            3 -> {
                binding.thumb.visibility = View.GONE
                binding.loading.visibility = View.GONE
                binding.start.visibility = View.GONE
                binding.bottomProgress.visibility = View.VISIBLE
            }
            4 -> {
                binding.loading.visibility = View.GONE
                binding.start.visibility = View.GONE
            }
            5 -> {
                binding.loading.visibility = View.VISIBLE
                binding.start.visibility = View.GONE
            }
            6 -> {
                binding.loading.visibility = View.VISIBLE
                binding.start.visibility = View.GONE
            }
        }
    }

    override fun onProgressTick(position: Long, duration: Long) {
        super.onProgressTick(position, duration)
        // The bar keeps its value while getPlayerState(8) is true. Otherwise it shows a
        // percentage: position 5000 of duration 20000 gives 25. A zero duration yields infinity or
        // NaN, which toInt turns into Int.MAX_VALUE or 0.
        if (!mNiceVideoPlayer.getPlayerState(8)) {
            binding.bottomProgress.progress = (position * 100f / duration).toInt()
        }
        val seconds = SquareConfig.loopDurationSeconds
        // With loopDurationSeconds at 15, the first tick at or past 15000 ms seeks to 0 and
        // reports a play end carrying 15, not the real position.
        if (position >= seconds * 1000) {
            mNiceVideoPlayer.seek(0)
            if (SquareConfig.checkPageParams(iPageParams)) {
                SquareEvents.reportSquareVideoPlayEnd(post, seconds.toString(), "1", iPageParams)
            } else {
                SquareTracker.trackVideoPlayOneEnd(post?.id.toString(), post?.algExt, seconds.toString(), "1", iPageParams)
            }
        }
    }
}
