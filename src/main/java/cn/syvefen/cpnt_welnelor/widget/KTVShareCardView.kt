/*
 * Shows a recorded karaoke clip as a card and plays it through the shared RingMusicPlayer
 * instance. bindData parses JSON into a KtvAudioRecordBean and renders the cover, grade, score,
 * duration and lyrics. The play button's listener calls playAudio, pausePlayback or
 * resumePlayback, and the registered MusicPlayListener callbacks update the flags, icon, progress
 * bar and lyric position. The ready, paused and playing flags are shared between the click path
 * and those callbacks, and ShareCardHolder.currentCardView lets a tap on one card stop the card
 * that played before it. Lifecycle pause and destroy events and host event 2 all go through
 * stopPlayback, which unregisters the listener and resets the display.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.databinding.CVpKtvShareCardViewBinding
import cn.syvefen.android.client.component.middle.platform.utils.AudioPlayUtil
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonView
import cn.syvefen.android.lib.common.bean.MusicEntity
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.common.utils.TimeUtils
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.square.music.RingMusicPlayer
import cn.syvefen.cpnt_welnelor.bean.CardRecRoomBean
import cn.syvefen.cpnt_welnelor.bean.KtvAudioRecordBean
import cn.syvefen.cpnt_welnelor.widget.lrc.LyricManager
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import cn.cynevel.android.component.SoulRouter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.uber.autodispose.AutoDispose
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import utils.ContextUtils
import image.ImageLoader
import com.uber.autodispose.android.ViewScopeProvider
import service.PushReporter
import app.util2.ToastUtils

class KTVShareCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), CommonView, LifecycleObserver {

    /**
     * Null until bindData runs; all rendering and reset code reads it null-safely and falls back
     * to 0 for times.
     */
    private var audioRecord: KtvAudioRecordBean? = null

    /**
     * True means the next play tap starts or resumes rather than pauses; playAudio and
     * resumePlayback clear it, and pausePlayback and resetState set it again.
     */
    private var ready = true
    /**
     * Chooses between resumePlayback and a fresh playAudio when ready is true.
     */
    private var paused = false
    private var playing = false
    /**
     * Milliseconds left, seeded from audioDuration in bindData and resetState.
     */
    private var remainingTime = 0

    /**
     * When this equals "publish", bindData disables both buttons, so it must be set before
     * bindData is called.
     */
    var publishSource: String? = ""

    /**
     * Set to null by stopPlayback and rebuilt lazily in playAudio, so a stopped card can still
     * start playback again.
     */
    private var playListener: RingMusicPlayer.MusicPlayListener? = null

    private val mHandler by lazy { Handler(Looper.getMainLooper()) }
    private val countDownRunnable by lazy { CountDownRunnable() }
    /**
     * One player shared by every card, so each card must remove its own listener or it would react
     * to another card's audio.
     */
    private val soulMusicPlayer by lazy { RingMusicPlayer.getInstance() }

    /**
     * Inflated and attached to this FrameLayout during construction, before init runs.
     */
    private var binding: CVpKtvShareCardViewBinding? =
        CVpKtvShareCardViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        initPlayListener()
    }

    // 禁用按钮的方法
    private fun disableButtons() {
        binding?.playBtn?.isEnabled = false
        binding?.logoSingToo?.isEnabled = false
    }

    private fun initPlayListener() {
        playListener = object : RingMusicPlayer.MusicPlayListener{
            // Playback ran to the end: the card resets to its start state and unregisters itself,
            // so a later play tap must re-add the listener in playAudio.
            override fun onCompletion(entity: MusicEntity?) {
                paused = false
                showPlayIconSelf()
                resetState()
                soulMusicPlayer.removeListener(playListener)
                playing = false
            }

            override fun onError(entity: MusicEntity?) {
                paused = false
                showPlayIconSelf()
                playing = false
            }

            // ready is left unchanged here; on the click path pausePlayback has already set it to
            // true.
            override fun onPause(entity: MusicEntity?) {
                paused = true
                showPlayIconSelf()
                playing = false
            }

            override fun onPlay(entity: MusicEntity?) {
                paused = false
                playing = true
                showPauseIconSelf()
            }

            override fun onPrepare(entity: MusicEntity?) {

            }

            // Unlike onCompletion, this keeps the listener registered and only resets the display.
            override fun onStop(forced: Boolean, entity: MusicEntity?) {
                paused = false
                showPlayIconSelf()
                // 重置播放状态
                resetState()
                playing = false
            }

            // Ignored unless playing, so ticks after a pause or stop cannot move the bar. The
            // lyric view uses song time, so the recording position is offset by songStartTime:
            // with songStartTime 30000 and position 5000, lyrics jump to 35000.
            override fun updateProgress(position: Long, entity: MusicEntity?) {
                if (!playing) {
                    return
                }

                // 更新进度条
                binding?.progress?.progress = position.toInt()

                // 更新歌词
                binding?.lrcView?.updateTime((audioRecord?.songStartTime ?: 0L) + position, false)
                binding?.lrcView?.invalidate()
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun renderCard(audioRecord: KtvAudioRecordBean?) {
            binding?.apply {
                // Without a network the whole render is skipped, including the click listeners, so
                // neither button responds until bindData is called again while online.
                if (!ContextUtils.isNetworkAvailable(context)) return
                // 封面圆角
                val requestOptions = RequestOptions.bitmapTransform(RoundedCorners(4.dp()))
                ImageLoader.with(songThumb)
                    .load(audioRecord?.imageUrl)
                    .apply(requestOptions)
                    .into(songThumb)

                // A CustomTarget puts the drawable in directly; onLoadCleared is empty, so the
                // last image stays shown when the request is cleared.
                ImageLoader.with(background)
                    .load(audioRecord?.imageUrl)
                    .into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            background.setImageDrawable(resource)
                        }



                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })

                songName.text = "《${audioRecord?.songName}》"
                singer.text = audioRecord?.singerName
                if (audioRecord != null) {
                    // 评级
                    if (audioRecord.singLevel?.isEmpty() == true) {
                        scoreLevel.text = "评级 -"
                        scoreLevelImage.ensureGone()
                    } else {
                        scoreLevel.text = "评级"
                        ImageLoader.with(scoreLevelImage)
                            .load(icons[audioRecord.singLevel?.uppercase()])
                            .into(scoreLevelImage)
                        scoreLevelImage.ensureVisible()
                    }
                    // 评分
                    if (audioRecord.singScore == -1L) {
                        scoreTextTitle.text = "评分 -"
                        scoreText?.let{  it.ensureGone() }
                    } else {
                        scoreText.ensureVisible()
                        scoreTextTitle.text = "评分"
                        scoreText.text = audioRecord.singScore.toString()
                        scoreText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                        // Loaded from assets on every render of a scored card.
                        val numberFont = Typeface.createFromAsset(
                            context.assets,
                            "din-alternate-bold.ttf"
                        )
                        scoreText.typeface = numberFont
                        scoreText.setTextColor(Color.parseColor("#FFC700"))
                    }
                }
                // 时长
                duringTime.text =
                    TimeUtils.getFormatTime((audioRecord?.audioDuration?.toInt()?:0) / 1000)
                // 跳转到歌房
                logoSingToo.setOnClickListener(ShareClickListener(logoSingToo, 500L, audioRecord, this@KTVShareCardView))
                // 播放录音
                playBtn.setOnClickListener(PlayToggleClickListener(playBtn, 500L, this@KTVShareCardView, audioRecord))
                lrcView.label = "当前歌曲暂无歌词"
                // The bar max is audioDuration used as is, while the duration text divides it by
                // 1000; for 95000 the text formats 95 and the bar has 95000 steps, matching the
                // position values from updateProgress.
                progress.max = audioRecord?.audioDuration?.toInt() ?: 0
                showLyric()
            }
    }

    inner class CountDownRunnable : Runnable {
        override fun run() {
            // 计算剩余时间
            remainingTime -= 1000

            // 更新时长
            val time = remainingTime / 1000
            binding?.duringTime?.text = TimeUtils.getFormatTime(time)

            // 如果时长为0，停止播放
            if (remainingTime <= 0) {
                stopPlayback()
            } else {
                // 继续执行
                mHandler.postDelayed(this, 1000L)
            }
        }
    }

    /**
     * Returns the card to its unplayed state: flags, play icon, full duration text, empty progress
     * bar and lyrics at songStartTime.
     */
    private fun resetState() {
        ready = true
        paused = false
        playing = false
        showPlayIconSelf()
        remainingTime = audioRecord?.audioDuration?.toInt() ?: 0
        val time = (audioRecord?.audioDuration?.toInt() ?: 0)/1000
        binding?.duringTime?.text = TimeUtils.getFormatTime(time)
        binding?.progress?.progress = 0
        binding?.progress?.invalidate()
        // 重置歌词
        binding?.lrcView?.updateTime(audioRecord?.songStartTime?:0L, false)
        binding?.lrcView?.invalidate()
    }

    private fun showLyric() {
        audioRecord?.let {
            // The callback works through the nullable binding. It clears old lyrics first, shows
            // the placeholder label when nothing is found, and then moves the view to
            // songStartTime.
            LyricManager.loadLyric(it.lyricFileUrl, it.songId) { lrcInfo ->
                binding?.lrcView?.reset()
                if (lrcInfo == null) {
                    binding?.lrcView?.label = "当前歌曲暂无歌词"
                } else {
                    binding?.lrcView?.lrcData = lrcInfo
                }
                binding?.lrcView?.updateTime(it.songStartTime?:0L, false)
            }
        }
    }

    private fun showPauseIconSelf() {
        binding?.playBtn?.setImageResource(R.drawable.lib_ct_musicstory_btn_pause)
    }

    private fun showPlayIconSelf() {
        binding?.playBtn?.setImageResource(R.drawable.lib_ct_musicstory_btn_play)
    }

    /**
     * The listener is removed before stopping, so the player's onStop does not call back into this
     * card. The player is stopped only while this card is playing, so stopping a paused or idle
     * card leaves the shared player alone.
     */
    fun stopPlayback() {
        soulMusicPlayer.removeListener(playListener)
        playListener = null
        if (playing) {
            soulMusicPlayer.stop()
        }
        resetState()
    }

    companion object {
        /**
         * Keys are uppercase grades, matching the uppercase() lookup in renderCard.
         */
        val icons: HashMap<String, Int> = hashMapOf(
            "A" to R.drawable.lib_icon_a,
            "B" to R.drawable.lib_icon_b,
            "C" to R.drawable.lib_icon_c,
            "S" to R.drawable.lib_icon_s
        )
    }

    /**
     * Render comes before remainingTime is seeded, and the publish check runs last, so it
     * overrides the enabled state of the freshly bound buttons.
     */
    override fun bindData(data: String?) {
        audioRecord = GsonTool.jsonToEntity(data, KtvAudioRecordBean::class.java)
        renderCard(audioRecord)
        remainingTime = audioRecord?.audioDuration?.toInt() ?: 0

        if (publishSource == "publish") {
            disableButtons() // 禁用按钮
        }
    }


    override fun listenerCommonViewLifecycle(event: Int) {
        // Only event value 2 triggers a stop, and only while this card is playing.
        if (event == 2 && playing) {
            // 停止播放
            stopPlayback()
        }
    }

    /**
     * Both this handler and the ON_DESTROY one stop playback unconditionally, even when nothing is
     * playing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // 停止播放
        stopPlayback()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onStop() {
        // 停止播放
        stopPlayback()
    }

    /**
     * Flags are set right after asking the player to pause, so the next tap takes the resume
     * branch.
     */
    fun pausePlayback(){
        soulMusicPlayer.pause()
        ready = true
        playing = false
        paused = true
    }

    /**
     * Flags are set before play so updateProgress ticks pass the playing guard. Removing the
     * listener before adding it keeps one registration across repeated plays; resume is called
     * after play on the same player.
     */
    fun playAudio(songId: String?, audioUrl: String?) {
        ready = false
        playing = true
        paused = false
        soulMusicPlayer.removeListener(playListener)
        if (playListener == null) {
            initPlayListener()
        }
        soulMusicPlayer.addListener(playListener)
        binding?.progress?.progress = 0
        soulMusicPlayer.play(MusicEntity(songId, audioUrl).apply { isLooping = false })
        soulMusicPlayer.resume()
    }

    /**
     * Used only when ready and paused are both true; it continues the same MusicEntity rather than
     * starting it over.
     */
    fun resumePlayback(){
        soulMusicPlayer.resume()
        ready = false
        playing = true
        paused = false
    }

    /**
     * Debounces on a last-click time stored on the target view: with interval 500, a tap 300 ms
     * after the previous accepted tap is dropped. It proceeds only when
     * AudioPlayUtil.checkAudioRunningWithToast returns false. Then a ready and paused card
     * resumes, a ready card that is not paused starts fresh, and any other state pauses.
     */
    class PlayToggleClickListener(
        private val target: View,
        private val interval: Long,
        private val card: KTVShareCardView,
        private val audioRecord: KtvAudioRecordBean?
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - target.getLastClickTime() > interval) {
                target.setLastClickTime(currentTime)

                // 1. 检查是否有其他音频在播放
                if (!AudioPlayUtil.checkAudioRunningWithToast(true)) {
                    // 2. 停止正在播放的卡片播放
                    val currentCard = ShareCardHolder.currentCardView
                    if (currentCard != null && currentCard != card) {
                        currentCard.stopPlayback()
                    }
                    // Recorded before the play decision, so the next tap on another card can stop
                    // this one.
                    ShareCardHolder.currentCardView = card

                    // 3. 播放控制
                    if (card.ready) {
                        // 如果已经暂停播放，则播放音频
                        if (card.paused){
                            card.resumePlayback()
                            card.showPauseIconSelf()
                        } else {
                            // 播放音频
                            card.playAudio(audioRecord?.id, audioRecord?.audioUrl)
                            card.showPauseIconSelf()
                        }

                    } else {
                        // 如果正在播放中，则暂停播放
                        card.pausePlayback()
                        card.showPlayIconSelf()
                    }
                }
            }
        }
    }



    /**
     * Uses the same debounce as the play toggle. It reports the share, with the subscription tied
     * to this card's view scope through AutoDispose, and stops playback at once without waiting
     * for the response.
     */
    class ShareClickListener(
        private val target: View,
        private val interval: Long,
        private val audioRecord: KtvAudioRecordBean?,
        private val card: KTVShareCardView,
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - target.getLastClickTime() > interval) {
                // 更新点击时间
                target.setLastClickTime(currentTime)
                PushReporter.reportShare(audioRecord?.id, audioRecord?.roomId)
                    .`as`(AutoDispose.autoDisposable(ViewScopeProvider.from(card)))
                    .subscribeWith(HttpSubscriber.create(RoomJumpCallback()))
                // 停止播放
                card.stopPlayback()
            }
        }
    }

    /**
     * On a successful response it opens the chat room screen with the returned roomId and a fixed
     * join code; any other result, including a null body, shows a toast.
     */
    class RoomJumpCallback : SimpleHttpCallback<CardRecRoomBean>() {
        override fun onNext(t: CardRecRoomBean?) {
            if (t?.success == true) {
                SoulRouter.instance().build("/chat/chatRoomDetail")
                    .withString("roomId", t.roomId)
                    .withString("joinCode", "SQUARE:POST")
                    .navigate()
            } else {
                ToastUtils.showFormattedText("无法跳转")
            }
        }

        /**
         * The parent handler runs first, then the server's message is shown as a toast.
         */
        override fun onError(code: Int, message: String?) {
            super.onError(code, message)
            ToastUtils.showFormattedText(message)
        }
    }

}
