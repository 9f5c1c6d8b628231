/*
 * Plays gifts one after another inside a layout inflated from a resource: a gift is either a GIF
 * shown once in an ImageView or an effect file rendered by the effect player onto a GL surface
 * view. enqueueGift adds to a blocking queue and calls playNextGift, which takes an entry only
 * while the shared busy flag is false and sets the flag before the download begins. Glide
 * downloads the file. The GIF completion listener, the download failure paths and the player's
 * onCompleted callback each clear busy, directly or through resetView, and then call playNextGift
 * again. The player is created lazily by the first effect and torn down by resetView after each
 * effect, and the SDK is cleaned up when the view is detached.
 */
package cn.syvefen.android.h5.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import cn.syvefen.android.h5.R
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.lib.executors.LightExecutor
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.quarolor.slmediasdkandroid.effectPlayer.player.EffectPlayerEventListener
import com.quarolor.slmediasdkandroid.effectPlayer.player.PlayerOptions
import com.quarolor.slmediasdkandroid.effectPlayer.player.PlayerState
import com.quarolor.slmediasdkandroid.effectPlayer.player.SLEffectPlayer
import com.quarolor.slmediasdkandroid.effectPlayer.player.SLGLSurfaceView
import com.syvefen.ringgift.bean.GiftInfo
import cn.syvefen.android.client.component.middle.platform.utils.FileHelper2
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import pl.droidsonroids.gif.AnimationListener
import pl.droidsonroids.gif.GifDrawable

/**
 * 狼人杀礼物view
 */
class GameGiftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Null until initPlayer runs from playEffect, and set back to null by resetView, so each
     * effect after a reset gets a freshly set up player.
     */
    private var player: SLEffectPlayer? = null
    /**
     * Id returned by distributePlayer; every status, prepare, stop and release call on the player
     * passes it.
     */
    private var playerId = 0
    /**
     * Gifts wait here in arrival order; poll returns null when the queue is empty, which ends
     * playNextGift.
     */
    private val giftQueue = LinkedBlockingQueue<GiftInfo>()
    /**
     * Set when a gift is taken and cleared when its playback ends or its download fails; while it
     * is true playNextGift returns at once, so only one gift is shown at a time.
     */
    private var busy = false
    /**
     * Records that SetupPlayerSdk has run, so releasePlayer calls CleanupSDK only once per setup.
     */
    private var sdkSetUp = false

    init {
        View.inflate(context, R.layout.c_h5_wolf_gift_player, this)
    }

    private fun playEffect(path: String) {
        if (player == null) {
            initPlayer()
        }
        // If this player id already reports the Playing state, the new path is ignored.
        if (player!!.getStatus(playerId) == PlayerState.SLEffectPlayerState.SLEffectPlayerStatePlaying) return
        // The surface is shown before playback starts; resetView hides it again.
        findViewById<SLGLSurfaceView>(R.id.surfaceView)
            .visibleOrGone(true)
        val playerOptions = PlayerOptions()
        playerOptions.mediaCodecUsable = true
        playerOptions.startPos = 0
        // Plays from position 0 with the media codec enabled; the end of playback is reported to
        // playerListener.onCompleted.
        player!!.PrepareAndPlay(playerId, path, null, playerOptions)
    }

    private fun loadGifGift(gifPath: String?) {
        if (gifPath == null || TextUtils.isEmpty(gifPath)) return
        // downloadOnly yields the cached File rather than a decoded image, and GifDrawable decodes
        // it from that path.
        Glide.with(context).downloadOnly().load(gifPath).into(object : SimpleTarget<File>() {
            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                // View calls are posted to the main handler when the callback runs on another
                // thread, while busy is cleared and the next gift is requested right away on the
                // calling thread.
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    LightExecutor.getMainHandler().post {
                        findViewById<ImageView>(R.id.ivRewardGift).visibleOrGone(false)
                    }
                } else {
                    findViewById<ImageView>(R.id.ivRewardGift).visibleOrGone(false)
                }
                busy = false
                playNextGift()
            }

            override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                if (!resource.exists()) return
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    LightExecutor.getMainHandler().post {
                        busy = true
                        findViewById<ImageView>(R.id.ivRewardGift).visibleOrGone(true)
                        //使用GifDrawable 播放静态资源
                        val gifDrawable =
                            GifDrawable(resource.path)
                        // One loop only, so onAnimationCompleted fires once to hide the view,
                        // clear busy and move the queue on.
                        gifDrawable.setLoopCount(1)
                        gifDrawable.addAnimationListener(object : AnimationListener {
                            override fun onAnimationCompleted(loopNumber: Int) {
                                busy = false
                                findViewById<ImageView>(R.id.ivRewardGift).visibleOrGone(false)
                                playNextGift()
                            }
                        })
                        // The GIF appears once it is set as the ImageView's drawable.
                        findViewById<ImageView>(R.id.ivRewardGift).setImageDrawable(gifDrawable)
                    }
                } else {
                    busy = true
                    findViewById<ImageView>(R.id.ivRewardGift).visibleOrGone(true)
                    //使用GifDrawable 播放静态资源
                    val gifDrawable =
                        GifDrawable(resource.path)
                    gifDrawable.setLoopCount(1)
                    gifDrawable.addAnimationListener(object : AnimationListener {
                        override fun onAnimationCompleted(loopNumber: Int) {
                            busy = false
                            findViewById<ImageView>(R.id.ivRewardGift).visibleOrGone(false)
                            playNextGift()
                        }
                    })
                    findViewById<ImageView>(R.id.ivRewardGift).setImageDrawable(gifDrawable)
                }
            }
        })
    }

    private fun loadAnimationFile(animation: String?, fullScreen: Boolean, useTensorModel: Boolean) {
        if (animation == null || TextUtils.isEmpty(animation)) return
        Glide.with(context).downloadOnly().load(animation).into(object : SimpleTarget<File>() {
            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    LightExecutor.getMainHandler().post {
                        findViewById<SLGLSurfaceView>(R.id.surfaceView).visibleOrGone(false)
                    }
                } else {
                    findViewById<SLGLSurfaceView>(R.id.surfaceView).visibleOrGone(false)
                }
                busy = false
                playNextGift()
            }

            override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                if (!resource.exists()) return
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    LightExecutor.getMainHandler().post {
                        busy = true
                        // A downloaded file whose size reads below 1 is deleted and the view reset
                        // instead of played. resetView clears busy, and the next queued gift is
                        // taken.
                        if (FileHelper2.getFileSize(resource.absolutePath, 2) < 1) {
                            resource.delete()
                            context.getString(com.syvefen.ringgift.R.string.download_gift_file_error).toast()
                            resetView()
                            playNextGift()
                            return@post
                        }
                        // On the first effect, or the first after a reset, playEffect creates the
                        // player before preparing this file.
                        playEffect(resource.absolutePath)
                    }
                } else {
                    busy = true
                    if (FileHelper2.getFileSize(resource.absolutePath, 2) < 1) {
                        resource.delete()
                        context.getString(com.syvefen.ringgift.R.string.download_gift_file_error).toast()
                        resetView()
                        playNextGift()
                        return
                    }
                    playEffect(resource.absolutePath)
                }
            }
        })
    }

    private fun playNextGift() {
        if (busy) return
        val poll = giftQueue.poll() ?: return
        // A gift with neither an animation nor a GIF is dropped. busy stays false, so the next
        // queued gift is taken at once.
        if (TextUtils.isEmpty(poll.ext.animation) && TextUtils.isEmpty(poll.ext.animationGif)) {
            playNextGift()
            return
        }
        // busy is set before the asynchronous download, so a gift enqueued while the download runs
        // is only queued.
        busy = true
        // GIF takes precedence: a gift with both animationGif and animation set is shown as a GIF,
        // and the effect path is used only when animationGif is empty.
        if (!TextUtils.isEmpty(poll.ext.animationGif)) {
            loadGifGift(poll.ext.animationGif)
        } else {
            loadAnimationFile(poll.ext.animation, poll.ext.fullScreen, false)
        }
    }

    /**
     * Stops and releases this player id, drops the reference, clears and hides both views and
     * clears busy. The queue is left intact, so a following playNextGift continues with the
     * waiting gifts.
     */
    fun resetView() {
        busy = false
        player?.stop(playerId)
        player?.release(playerId)
        player = null
        findViewById<SLGLSurfaceView>(R.id.surfaceView).visibleOrGone(false)
        findViewById<ImageView>(R.id.ivRewardGift)?.setImageDrawable(null)
        findViewById<ImageView>(R.id.ivRewardGift)?.visibleOrGone(false)
    }

    //动效播发信息回调
    private val playerListener: EffectPlayerEventListener = object : EffectPlayerEventListener {
        override fun onFirstVideoOrAudio(playerID: Int, what: Int) {}
        override fun onSeekCompleted(playerID: Int) {}
        override fun onBufferStart(playerID: Int) {}
        override fun onBufferEnd(playerID: Int, duration: Int) {}
        override fun onVideoSizeChange(playerID: Int, width: Int, high: Int) {}
        // Resets the view and takes the next gift, both on the main thread, so the next effect
        // builds a new player.
        override fun onCompleted(playerID: Int) {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                LightExecutor.getMainHandler().post {
                    resetView()
                    playNextGift()
                }
            } else {
                resetView()
                playNextGift()
            }
        }

        override fun onStopped(playerID: Int) {}
        override fun onInterupted(playerID: Int, reason: Int) {}

        override fun onError(playerID: Int, errorCode: Int, errorMsg: String?) {}
        override fun onPrepared(playerID: Int) {}
    }

    /**
     * Must run before any status or play call, which is why playEffect calls it when player is
     * null. It obtains the shared instance, sets up the SDK, attaches the listener, obtains a new
     * player id and routes rendering to the surface view.
     */
    private fun initPlayer() {
        val playerOptions = PlayerOptions()
        playerOptions.mediaCodecUsable = false
        player = SLEffectPlayer.getInstance()
        player?.SetupPlayerSdk(context, null)
        sdkSetUp = true
        player?.setPlayerListener(playerListener)
        playerId = player!!.distributePlayer()
        findViewById<SLGLSurfaceView>(R.id.surfaceView).setAspectRatio(3)
        player?.setOuterRender(
            playerId, true, 2,
            findViewById(R.id.surfaceView)
        )
    }

    /**
     * Cleans up the SDK through the shared instance; the sdkSetUp guard turns repeated calls into
     * no-ops until initPlayer sets it up again.
     */
    fun releasePlayer() {
        if (!sdkSetUp) return
        SLEffectPlayer.getInstance()?.CleanupSDK()
        sdkSetUp = false
    }

    /**
     * A null gift is ignored. Otherwise the gift is queued and playback is attempted, and while
     * busy is set it simply waits in the queue.
     */
    fun enqueueGift(giftInfo: GiftInfo?) {
        if (giftInfo == null) {
            return
        }
        giftQueue.offer(giftInfo)
        playNextGift()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // resetView runs first, so the player is already stopped and released before releasePlayer
        // cleans up the SDK.
        resetView()
        releasePlayer()
    }
}
