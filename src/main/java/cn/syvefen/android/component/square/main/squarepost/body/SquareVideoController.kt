/*
 * Controls the overlay for a square feed video on the SoulVideoPlayerController base. It hands the
 * base the thumbnail view, shows or hides the thumbnail, start button, loading indicator and
 * progress bar for each play state code, and restarts playback once the configured loop length is
 * reached. Progress is read from the player in updateProgress. Every completed play, natural or
 * forced, is reported through SquareEvents or SquareTracker, as SquareConfig.checkPageParams
 * decides.
 */
package cn.syvefen.android.component.square.main.squarepost.body

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.square.databinding.CSqLayoutSquareVideoControllerBinding
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.android.square.utils.SquareConfig
import app.analytics.track.SquareTracker
import analytics.player.PlayerErrorReporter
import square.analytics.SquareEvents
import com.quarolor.slplayer.extra.SoulVideoPlayerController
import com.quarolor.slplayer.extra.SoulVideoView
import logging.Logger

/**
 * Lint is silenced because the only constructor takes the post data besides the Context, so this
 * view is not inflatable from XML.
 */
@SuppressLint("ViewConstructor")
class SquareVideoController(context: Context?, post: Post?, attachment: Attachment?, iPageParams: IPageParams?) : SoulVideoPlayerController(context) {
    /**
     * No init block touches binding, so the layout is inflated and attached on the first call to
     * imageView, reset, onPlayStateChanged or updateProgress, whichever comes first.
     */
    private val binding by lazy {
        CSqLayoutSquareVideoControllerBinding.inflate(LayoutInflater.from(context)).apply {
            this@SquareVideoController.addView(this.root)
        }
    }
    /**
     * post, attachment and iPageParams are given at construction and have private setters.
     */
    var post: Post? = post
        private set
    var attachment: Attachment? = attachment
        private set
    var iPageParams: IPageParams? = iPageParams
        private set

    /**
     * Unlike SquareNewVideoController, the detailed report here passes the player's total duration
     * and the attachment's cover URL, which may be null.
     */
    override fun loopingCompleted() {
        super.loopingCompleted()
        if (SquareConfig.checkPageParams(iPageParams)) {
            SquareEvents.reportSquareVideoPlayEndDetailed(post,
                mNiceVideoPlayer.duration.toString(),
                "1",
                attachment?.videoCoverUrl,
                1,
                iPageParams)
        } else {
            SquareTracker.trackVideoPlayOneEnd(post?.id.toString(), post?.algExt, mNiceVideoPlayer.duration.toString(), "1", iPageParams)
        }

    }

    override fun setTitle(title: String?) {

    }

    override fun setLength(length: Long) {

    }

    /**
     * Hands the base class the thumbnail view from the layout; this call inflates the layout if
     * nothing has done so yet.
     */
    override fun imageView(): ImageView {
        return binding.thumb
    }

    override fun setImage(resId: Int) {

    }

    /**
     * For codes -1 to 6, the visibility changes match SquareNewVideoController. Code 7 also brings
     * the thumbnail back and stops the progress timer that code 2 started.
     */
    override fun onPlayStateChanged(playState: Int) {
        Logger.log("SquareVideoController onPlayStateChanged state == $playState")
        when (playState) {
            -1 -> {
                PlayerErrorReporter.reportPlayerError(1,1, -1, null)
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
            7 -> {
                binding.thumb.visibility = View.VISIBLE
                cancelUpdateProgressTimer()
            }
        }
    }

    override fun onPlayModeChanged(playMode: Int) {

    }

    /**
     * Restores the same visibility set as state 0 whatever the flag is, and leaves the progress
     * timer untouched.
     */
    override fun reset(flag: Boolean) {
        binding.thumb.visibility = View.VISIBLE
        binding.start.visibility = View.VISIBLE
        binding.loading.visibility = View.GONE
        binding.bottomProgress.visibility = View.GONE
    }

    /**
     * The percentage is pos * 100 / duration, so pos 3000 of 12000 gives 25. A zero duration
     * yields infinity or NaN, which toInt turns into Int.MAX_VALUE or 0.
     */
    override fun updateProgress() {
        val pos = mNiceVideoPlayer.currentPosition
        val duration = mNiceVideoPlayer.duration
        if (mNiceVideoPlayer is SoulVideoView && mNiceVideoPlayer is SoulVideoView) {
            val nicePlayer = mNiceVideoPlayer as SoulVideoView
            // While a SoulVideoView is seeking, the bar keeps its previous value; any other player
            // type always updates it.
            if (!nicePlayer.isSeeking) {
                binding.bottomProgress.progress = (pos * 100f / duration).toInt()
            }

        } else {
            binding.bottomProgress.progress = (pos * 100f / duration).toInt()
        }
        // Once pos reaches loopDurationSeconds in milliseconds (15000 for a value of 15), the
        // player seeks to 0 and a play end is reported with the configured seconds, so longer
        // videos replay only their first part.
        val s = SquareConfig.loopDurationSeconds
        if (pos >= s * 1000) {
            mNiceVideoPlayer.seekTo(0)
            if (SquareConfig.checkPageParams(iPageParams)) {
                SquareEvents.reportSquareVideoPlayEnd(post,s.toString(),"1", iPageParams)
            } else {
                SquareTracker.trackVideoPlayOneEnd(post?.id.toString(), post?.algExt,s.toString(),"1", iPageParams)
            }

        }
    }

    override fun showChangePosition(duration: Long, newPositionProgress: Int) {

    }

    override fun hideChangePosition() {

    }

    override fun showChangeVolume(newVolumeProgress: Int) {

    }

    override fun hideChangeVolume() {

    }

    override fun showChangeBrightness(newBrightnessProgress: Int) {

    }

    override fun hideChangeBrightness() {

    }
}
