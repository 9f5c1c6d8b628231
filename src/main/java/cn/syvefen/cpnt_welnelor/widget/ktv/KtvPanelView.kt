/*
 * Drives the KTV stage panel of a chat room: the dress-up images, the current singer and song, the
 * lyrics, the pitch line, the score, the challenge progress, the supporter popups and a queue of
 * light animations. A session starts with startSinging, which downloads audio, lyric and pitch
 * files, or with startAudienceListen, which downloads lyric and pitch only. Both first call
 * resetPlayer to clear the previous song. Download callbacks pass parsed lyrics to applyLrcData
 * and parsed pitch data to setPitchStorage, and a saved audio file triggers playSong. Callers then
 * push playback positions through updateLyricProgress, and showSongResult swaps the lyric area for
 * the score view. The shared fields curSong, songInfo, lyricPosition, lyricPending and
 * firstLyricStartTime tie these paths together, and an injected KtvPlayerManager caches lyrics,
 * pitch and score that restoreSongState reuses before it falls back to downloading.
 */
package cn.syvefen.cpnt_welnelor.widget.ktv

import cn.syvefen.lib.utils.ext.setOnThrottledClickListener
import app.profile.UserSession
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.lib.common.utils.SimpleAnimatorListener
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.lib.common.utils.visibleOrInvisible
import cn.syvefen.android.lib.media.zego.RoomChatEngineManager
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.KtvChallengeDataBean
import cn.syvefen.cpnt_welnelor.bean.KtvChallengeUserInfo
import cn.syvefen.cpnt_welnelor.bean.KtvGameSongModel
import cn.syvefen.cpnt_welnelor.bean.KtvNextSongBean
import cn.syvefen.cpnt_welnelor.bean.KtvSimpleSongModel
import cn.syvefen.cpnt_welnelor.bean.KtvSongModel
import cn.syvefen.cpnt_welnelor.bean.MyKtvSongInfo
import cn.syvefen.cpnt_welnelor.databinding.CVpViewKtvPanelBinding
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.ktv.KtvSongDownloader
import cn.syvefen.cpnt_welnelor.alletor.ktv.bean.KtvUserDressUpInfoBean
import cn.syvefen.cpnt_welnelor.alletor.logError
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import cn.syvefen.cpnt_welnelor.alletor.plugin.KtvPlugin
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.ui.chatroom.UserVolumeMap
import cn.syvefen.cpnt_welnelor.util.CommonUtil
import cn.syvefen.cpnt_welnelor.util.FixSizeLinkedList
import cn.syvefen.cpnt_welnelor.util.KtvPlayerManager
import cn.syvefen.cpnt_welnelor.util.SwitchUtil
import cn.syvefen.cpnt_welnelor.widget.ktvPitch.MusicPitchStorageBean
import cn.syvefen.cpnt_welnelor.widget.lrc.LrcParser
import cn.syvefen.cpnt_welnelor.widget.lrc.bean.LrcData
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureInvisible
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.utils.ext.isVisible
import cn.syvefen.lib.utils.ext.setOnSingleClickListener
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.insight.log.core.SLogHolder
import com.airbnb.lottie.LottieCompositionFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.syvefen.ringgift.util.GiftFileUtil
import app.download.AbstractDownloadListener
import image.ImageLoader
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subscribers.DisposableSubscriber
import app.permission.request.RecordAudioPermission
import app.permission.PermissionDialog
import app.permission.result.PermissionResult
import app.welnelor.pitch.PitchParser
import utils.ContextUtils
import density.DensityUtils
import java.io.File
import java.io.FileInputStream
import java.util.concurrent.LinkedBlockingDeque
import java.util.zip.ZipInputStream

/**
 * A ConstraintLayout whose children all come from CVpViewKtvPanelBinding. The binding is inflated
 * into this view the first time it is touched, which happens in the init block.
 */
class KtvPanelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Passed to getAlleTorDriver to read room blocks such as the current KTV song, the join-room
     * privileges and the room mode. initRecommendView copies it once, so set it before calling
     * that.
     */
    internal var dataBus: DataBus? = null

    /**
     * The three download listeners are created lazily by the init*Listener methods. resetPlayer,
     * release and onDetachedFromWindow set them back to null, so the next download call builds a
     * fresh listener.
     */
    private var songDownloadListener: AbstractDownloadListener? = null
    private var lyricDownloadListener: AbstractDownloadListener? = null
    private var pitchDownloadListener: AbstractDownloadListener? = null

    /**
     * Holds the whole song session (role, chorus users, singer uid, chorus switch), while curSong
     * is its current song. resetPlayer clears curSong but leaves songInfo, and several callbacks
     * return early when curSong is null.
     */
    private var songInfo: MyKtvSongInfo? = null
    internal var curSong: KtvSongModel? = null
    internal var operateListener: KtvOperateListener? = null

    @Volatile
    private var resetPending: Boolean = false
    /**
     * Ensures the first-lyric display runs once per song. startSinging and startAudienceListen
     * clear it, and loadFirstLyric sets it when it first shows non-empty lyrics.
     */
    private var lyricPending: Boolean = false
    /**
     * True once lyrics have been parsed from a file or taken from the player cache; resetPlayer
     * clears it.
     */
    private var lyricLoaded: Boolean = false
    private var started: Boolean = false
    /**
     * The latest playback position, written by updateLyricProgress and, in accompaniment mode, by
     * restoreSongState. It is volatile so that the main-thread runnables reading it see writes
     * made on other threads.
     */
    @Volatile
    private var lyricPosition: Long = 0L
    @Volatile
    private var lastPosition: Long = 0L
    /**
     * Holds the start time of the first sung line only when applyLrcData finds it more than 5000
     * ahead of the current position; otherwise it stays 0. With a start time of 12000 and a
     * position of 3000, loadFirstLyric sees a gap of 9000, which is at least 5000, and starts the
     * note countdown.
     */
    private var firstLyricStartTime: Long = 0L

    internal val binding: CVpViewKtvPanelBinding by lazy {
        CVpViewKtvPanelBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private var matchAvatarView: View? = null

    /**
     * Supporters waiting for a popup, capped at 10 entries. The head element is the one being
     * shown, and it is removed when its popup finishes.
     */
    private val supportUserInfoList = FixSizeLinkedList<KtvChallengeUserInfo>(10)

    /**
     * True from the start of a light-animation download until it is parsed or fails.
     * addLightLottie uses it to avoid starting a second download.
     */
    private var lightLottieLoading: Boolean = false
    /**
     * URLs of light animations that are still to play, consumed one at a time by pollLightLottie.
     */
    private val lightLottieQueue = LinkedBlockingDeque<String>()

    /**
     * -1 after reset, 0 while the challenge intro animation is loading or playing, and 1 once it
     * ends or fails. While it is 0, stage-1 step-10 updates are ignored.
     */
    private var lottieState = -1

    /**
     * leftAnimator moves topSupportContainer and rightAnimator moves supportContainer. Both are
     * built once in initAnimators and restarted for each supporter.
     */
    private val leftAnimator = AnimatorSet()
    private val rightAnimator = AnimatorSet()

    /**
     * True from the start of a supporter popup until its 1500 hold ends. While it is set,
     * showSupportUser does nothing.
     */
    private var supportAnimating: Boolean = false

    internal var challengeData: KtvChallengeDataBean? = null

    /**
     * The pitch path last passed to updateLyricProgress. setPitchStorage seeks the pitch view only
     * when this is non-null.
     */
    private var pitchFilePath: String? = null
    private var pitchStorage: MusicPitchStorageBean? = null
    /**
     * Kept so that resetPlayer can dispose an unfinished pitch parse when the song changes.
     */
    private var pitchDisposable: Disposable? = null

    private var lrcData: LrcData? = null
    private var lyricVisible: Boolean = false

    //是否原唱
    private var accompanimentMode: Boolean = false
    /**
     * Injected through setKtvPlayerManger. Every use is null-checked, so without it the panel
     * shows no cached score, pitch helper or cached lyrics.
     */
    private var playerManager: KtvPlayerManager? = null

    fun setDataBus(dataBus: DataBus?) {
        this.dataBus = dataBus
    }

    fun getDataBus(): DataBus? {
        return dataBus
    }

    fun setKtvOperateListener(listener: KtvOperateListener?) {
        this.operateListener = listener
    }

    /**
     * Hides the pitch view on unsupported devices and builds the retry label from two spans, with
     * only the second span coloured.
     */
    init {
        binding.numImageView.big = false
        if (!isDeviceSupported) {
            binding.pitchView.ensureGone()
        }
        SpanUtils.with(binding.tvRetry).append("伴奏加载失败，")
            .append("点击重试")
            .setForegroundColor(Color.parseColor("#25d4d0"))
            .create()

        initAnimators()
        resetPending = true
    }

    /**
     * Stored as a field so that showTipView can remove a pending hide before posting it again.
     */
    private val hideRunnable = Runnable {
        hideTipView(this@KtvPanelView)
    }

    /**
     * True only outside plugin mode, when the pitch switch is on, and when the device is on API 26
     * or later or the V8 pitch switch is on. For example, API 24 with the pitch switch on and the
     * V8 switch off gives false, so the pitch views stay hidden.
     */
    private val isDeviceSupported: Boolean
        get() {
            if (!KtvPlugin.isPluginMode(getAlleTorDriver())) {
                if (SwitchUtil.isKtvPitchEnabled() && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O || SwitchUtil.isKtvPitchV8Enabled())) {
                    return true
                }
            }
            return false
        }

    /**
     * Clears the ambient light image and loads the default centre background and bandstand images.
     */
    fun loadDefaultBackground() {
        binding.imgKtvLight.setImageDrawable(null)
        loadImage(binding.imgKtvBg, "https://img-cn.ktvstage.example/chatroom/game/ktv-background-center-android.webp")
        loadImage(binding.imgKtvPlatform, "https://img-cn.ktvstage.example/chatroom/game/ktv-background-bandstand-android.webp")
    }

    /**
     * Returns silently for a null view, a null url or an invalid context. The image is loaded into
     * a SimpleTarget, so the old drawable stays visible until the new one is ready.
     */
    private fun loadImage(imageView: ImageView?, url: String?) {
        if (imageView == null) return
        if (url == null) return
        if (ContextUtils.isContextInvalid(context)) return

        ImageLoader.with(this).load(url).into(object : SimpleTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                imageView.setImageDrawable(resource)
            }
        })
    }

    /**
     * Cancels any Glide request on the view unless its context is already destroyed, then drops
     * its animation and background.
     */
    private fun clearImage(imageView: ImageView) {
        if (!GlideUtils.isContextDestroyed(imageView.context)) {
            Glide.with(imageView.context).clear(imageView)
        }
        imageView.clearAnimation()
        imageView.background = null
    }

    /**
     * Shows the recommendation list only when the room driver reports roomMode 1 and the caller
     * asks for it. A null driver gives false, which hides the list.
     */
    fun updateRecommendVisibility(shouldShow: Boolean) {
        val driver = getAlleTorDriver(dataBus)
        val show = driver?.roomMode == 1 && shouldShow
        binding.ktvRecommendView.visibleOrGone(show)
    }

    /**
     * Clears the recommended songs but does not change the list's visibility.
     */
    fun hideRecommendView() {
        binding.ktvRecommendView.clearSongs()
    }

    fun refreshRecommendView() {
        binding.ktvRecommendView.loadSongs(null)
    }

    /**
     * Starts the record view's countdown.
     */
    fun startKtvRecord() {
        binding.ktvRecordView.startCountdown()
    }

    /*
        pk状态的匹配歌曲显示
     */
    fun updateMatchAvatar() {
        // Shows the sponsor avatar when the current KTV song block has a non-empty matchId, and
        // hides it when the block or the id is missing.
        val driver = getAlleTorDriver(dataBus)
        val song = driver?.getX(RoomBlocks.myKtvSongBlock)
        song?.let {
            if (it.matchId.isNullOrEmpty()) {
                hideMatchAvatar()
            } else {
                showMatchAvatar()
            }
        } ?: run {
            hideMatchAvatar()
        }
    }

    /**
     * The guest ViewStub is inflated only on first use and cached, since a ViewStub can be
     * inflated once. Without a sponsor avatar name it shows a placeholder with no pendant and no
     * click. Otherwise it loads the avatar and a 48dp pendant and reports clicks, throttled to
     * 800, to the operate listener.
     */
    private fun showMatchAvatar() {
        if (matchAvatarView == null) {
            matchAvatarView = binding.vsGuest.inflate()
        }
        matchAvatarView?.ensureVisible()
        val avatarView = matchAvatarView?.findViewById<RingAvatarView>(R.id.avatarView) ?: return
        val driver = getAlleTorDriver(dataBus)
        val song = driver?.getX(RoomBlocks.myKtvSongBlock)
        val sponsor = song?.matchHighestSponsor
        if (sponsor?.avatarName.isNullOrEmpty()) {
            avatarView.setImageResource(R.drawable.c_vp_icon_ktv_match_tool_avatar_guest)
            avatarView.setGuardianPendant(null)
            matchAvatarView?.setOnClickListener(null)
        } else {
            HeadHelper.loadAvatarWithFlag(avatarView, sponsor?.avatarName, sponsor?.avatarColor)
            HeadHelper.loadPendantWithSizeInt(sponsor?.pendantUrl, avatarView, DensityUtils.dpToPx(48f))
            matchAvatarView?.setOnThrottledClickListener(800L) {
                operateListener?.onMatchSponsorClick(sponsor)
            }
        }
    }

    private fun hideMatchAvatar() {
        matchAvatarView?.ensureGone()
    }

    /**
     * 设置房间的背景
     */
    private fun applyDressUp(dressUpInfo: KtvUserDressUpInfoBean?) {
        // A null dress-up restores all defaults. Otherwise the platform and background fall back
        // to their defaults field by field, and the ambient light is cleared when its url is
        // empty.
        if (dressUpInfo == null) {
            loadDefaultBackground()
            return
        }
        loadImage(binding.imgKtvPlatform, dressUpInfo.songStageDecoration?.decorationUrl
            ?: "https://img-cn.ktvstage.example/chatroom/game/ktv-background-bandstand-android.webp")
        if (dressUpInfo.ambientLightingDecoration?.decorationUrl.isNullOrEmpty()) {
            binding.imgKtvLight.setImageDrawable(null)
        } else {
            loadImage(binding.imgKtvLight, dressUpInfo.ambientLightingDecoration?.decorationUrl ?: "")
        }
        loadImage(binding.imgKtvBg, dressUpInfo.ambientBgDecoration?.decorationUrl
            ?: "https://img-cn.ktvstage.example/chatroom/game/ktv-background-center-android.webp")
    }

    /**
     * With every argument left at its default, this hides the lyrics (invisible, so they keep
     * their layout space) and the progress text (gone). The retry label is hidden only when one of
     * the three flags is true. showTvNoSong changes no view by itself and only affects that retry
     * rule.
     */
    internal fun updateLyricView(
        showLyricDisplay: Boolean = false,
        showTvNoSong: Boolean = false,
        showTvProgress: Boolean = false,
        progressText: String = ""
    ) {
        // Mirrors the last requested lyric visibility.
        lyricVisible = showLyricDisplay
        binding.lyricView.visibleOrInvisible(showLyricDisplay)
        binding.progressView.visibleOrGone(showTvProgress)

        if (showTvProgress) {
            binding.progressView.text = progressText
        }

        if (showLyricDisplay || showTvNoSong || showTvProgress) {
            binding.tvRetry.ensureGone()
        }
    }

    /**
     * The no-argument call hides lyrics and progress but leaves the retry label alone, so the next
     * line can show it.
     */
    fun showLoadingTip() {
        updateLyricView()
        binding.tvRetry.ensureVisible()
    }

    /**
     * Refreshes the singer and song display without resetting the player or starting downloads.
     */
    fun updateSongInfo(dataBus: DataBus?, songInfo: MyKtvSongInfo) {
        this.songInfo = songInfo
        curSong = songInfo.curSong
        setSingerInfo(dataBus)
    }

    /**
     * Stops any engine audio, resets the panel, applies the stage dress-up and resets the
     * downloader before storing the new song. No audio file is downloaded on this path; only the
     * lyric and pitch files are fetched.
     */
    fun startAudienceListen(dataBus: DataBus?, songInfo: MyKtvSongInfo) {
        RoomChatEngineManager.getInstance().stopAudio()

        lyricPending = false
        resetPlayer()
        applyDressUp(songInfo.ktvStageDecoration)
        KtvSongDownloader.reset()

        this.songInfo = songInfo
        curSong = songInfo.curSong
        setSingerInfo(dataBus)

        logInfo(this, "ktv player", "audienceListenSing")

        binding.progressView.text = "歌曲加载中"
        curSong?.apply {
            updateLyricView(false, false, true, "歌曲加载中")
            downloadLyricFile()
            downloadPitchFile()
            playerManager?.ktvTag = songId
        }
    }

    /**
     * Returns the panel to its idle state. It disposes the pitch parse, drops the listeners,
     * empties the light queue, cancels all downloads, clears the lyrics and restores the
     * placeholder texts and buttons. It does not clear lyricPending; the session starters do that
     * themselves.
     */
    fun resetPlayer() {
        logInfo(this, "ktv player", "reset start")
        pitchDisposable?.dispose()
        firstLyricStartTime = 0L
        pitchDownloadListener = null
        lyricDownloadListener = null
        songDownloadListener = null
        lottieState = -1
        lightLottieQueue.clear()
        KtvSongDownloader.cancelAllDownloads()
        binding.tvRetry.ensureGone()
        binding.ktvRecordView.stopRecording()
        binding.ktvRecordView.accompanimentMode = false
        binding.ktvRecordView.ensureGone()
        resetLyricState()
        // The pitch views are made visible again only on supported devices.
        if (isDeviceSupported) {
            binding.ktvPitch.ensureVisible()
            binding.bgKtvPitch.ensureVisible()
        }
        binding.lyricView.ensureVisible()
        binding.scoreView.ensureGone()
        accompanimentMode = false
        playerManager?.pitchHelper?.release()
        curSong = null
        binding.avatarBoardLayout.setHeadData(dataBus, null, false)
        binding.avatarBoardLayout.ensureInvisible()
        binding.tvSingerName.text = "点击上台"
        binding.songName.text = "暂无歌曲播放"
        binding.songSingerName.text = ""
        binding.songSingerName.ensureVisible()
        binding.songName.ensureVisible()
        binding.songNameLottie.cancelAnimation()
        binding.songNameLottie.setImageResource(R.drawable.c_vp_icon_ktv_song_name)
        binding.songNameLottie.ensureVisible()
        binding.btnChooseSongBig.ensureVisible()
        binding.btnSoundEffect.ensureGone()
        binding.btnChooseSong.ensureVisible()
        binding.numImageView.setNumber(0)
        binding.ktvPitch.resetState()
        binding.ktvNoteView.ensureGone()
        binding.ktvNoteView.stop()
        binding.tvSingTogether.ensureInvisible()
        // The pitch view is shown only on a supported device while the recommendation list is not
        // visible.
        if (isDeviceSupported) {
            if (!binding.ktvRecommendView.isVisible()) {
                binding.pitchView.ensureVisible()
            } else {
                binding.pitchView.ensureGone()
            }
        } else {
            binding.pitchView.ensureGone()
        }
        lyricLoaded = false
        lrcData = null
        binding.lyricView.lrcData = null
        binding.lyricView.reset()
        logInfo(this, "ktv player", "reset end")
    }

    /**
     * Clears the playback flags and positions for a new or finished song. It is used by
     * resetPlayer, showSongResult and onDetachedFromWindow.
     */
    private fun resetLyricState() {
        started = false
        lyricPosition = 0L
        lastPosition = 0L
        resetPending = true
    }

    /**
     * Applies the game song's dress-up, then shows the "new" badge until the user taps the big
     * choose-song button. The flag is stored per user id and defaults to true.
     */
    fun updateGameSong(pSong: KtvGameSongModel?) {
        pSong?.apply {
            applyDressUp(ktvStageDecoration)
        }
        // The key is the current user id followed by a fixed suffix, the same key that the big
        // choose-song click writes false to.
        if (SKV.single().getBoolean(UserSession.getCurrentUserId() + "soul_house_ktv_choose_song_new", true)) {
            binding.ivNew.ensureVisible()
        } else {
            binding.ivNew.ensureGone()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setSingerInfo(dataBus: DataBus?) {
        binding.songNameLottie.setImageDrawable(null)
        binding.songNameLottie.setAnimation("c_vp_ktv_song_name_lottie.zip")
        binding.songNameLottie.playAnimation()
        binding.numImageView.setNumber(playerManager?.totalScore ?: 0)
        binding.avatarBoardLayout.ensureVisible()
        binding.btnChooseSongBig.ensureInvisible()
        if (curSong?.playerUserBaseModel?.userId == UserSession.getCurrentUserId()) {
            binding.btnSoundEffect.ensureVisible()
        } else {
            binding.btnSoundEffect.ensureGone()
            binding.btnChooseSong.ensureVisible()
        }
        binding.tvSingerName.isSelected = true
        curSong?.apply {
            playerUserBaseModel?.let { user ->
                val list: MutableList<RoomUser> = ArrayList()
                // Writes the song's rank icon onto the singer object itself before it is passed to
                // the avatar board.
                user.rankIconV2 = curSong?.rankIconV2
                list.add(user)
                songInfo?.chorusUserList?.let {
                    list.addAll(it)
                }
                binding.avatarBoardLayout.setHeadData(dataBus, list, songInfo?.chorusSwitchState)
                // When the chorus list has at least one user, a lead-singer suffix is added to the
                // signature.
                if ((songInfo?.chorusUserList?.size ?: 0) > 0) {
                    binding.tvSingerName.text = user.signature + " 领唱"
                } else {
                    binding.tvSingerName.text = user.signature
                }
            }

            binding.songName.text = songName
            binding.songSingerName.text = "-$singerName"

            val joinRoomBlock = getAlleTorDriver(dataBus)?.getX(RoomBlocks.joinRoomBlock)
            // The record view is shown only with the ktvRecord privilege, outside plugin mode and
            // for role 3.
            val ktvRecord = joinRoomBlock?.userPrivilege?.ktvRecord == true
            if (ktvRecord && (!KtvPlugin.isPluginMode(getAlleTorDriver(dataBus)))) {
                if (songInfo?.role == 3) {
                    binding.ktvRecordView.setDataBus(dataBus)
                    binding.ktvRecordView.setSongId(songId)
                    binding.ktvRecordView.ensureVisible()
                }
            }
        }

        // The sing-together button shows only outside plugin mode with the chorus switch on and
        // for roles other than 3 and 4. Any other case makes it invisible.
        if (!KtvPlugin.isPluginMode(getAlleTorDriver(dataBus)) && songInfo?.chorusSwitchState == true && songInfo?.role != 3 && songInfo?.role != 4) {
            binding.tvSingTogether.ensureVisible()
            return
        }
        binding.tvSingTogether.ensureInvisible()
    }

    /**
     * Shows the first lyrics once per song. Off the main thread the same body is posted to the
     * main handler. Null data or entries show the song's empty-lyric text (or a default) as
     * progress. Non-empty entries while lyricPending is false mark the lyrics pending and start
     * the note countdown when the first line is at least 5000 ahead. An empty but non-null list
     * does nothing.
     */
    private fun loadFirstLyric() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            LightExecutor.getMainHandler().post {
                val data = lrcData
                val entrys = data?.entrys
                when {
                    data == null || entrys == null -> updateLyricView(false, false, true, curSong?.emptyKrcContent
                        ?: "歌曲暂无歌词")
                    entrys.isNotEmpty() && !lyricPending -> {
                        lyricPending = true
                        updateLyricView(true, false, false)
                        if (firstLyricStartTime - lyricPosition >= 5000) {
                            binding.ktvNoteView.ensureVisible()
                            binding.ktvNoteView.start()
                        }
                        logInfo(this, "ktv player", "loadLyricFirst:$lyricPosition")
                    }
                }
            }
        } else {
            val data = lrcData
            val entrys = data?.entrys
            when {
                data == null || entrys == null -> updateLyricView(false, false, true, curSong?.emptyKrcContent
                    ?: "歌曲暂无歌词")
                entrys.isNotEmpty() && !lyricPending -> {
                    lyricPending = true
                    updateLyricView(true, false, false)
                    if (firstLyricStartTime - lyricPosition >= 5000) {
                        binding.ktvNoteView.ensureVisible()
                        binding.ktvNoteView.start()
                    }
                    logInfo(this, "ktv player", "loadLyricFirst:$lyricPosition")
                }
            }
        }
    }

    /**
     * Resets the player, then hides the lyrics and the rank flag. Passing showTvNoSong true makes
     * sure the retry label is hidden.
     */
    fun showEmptyLyric() {
        resetPlayer()
        updateLyricView(false, true)
        binding.ivRankFlag.ensureGone()
    }

    /**
     * Each call restarts the 8000 timer, because the pending hide is removed before it is posted
     * again.
     */
    fun showTipView() {
        binding.tvLeaderTips.ensureVisible()
        removeCallbacks(hideRunnable)
        postDelayed(hideRunnable, 8000)
    }

    private fun hideTipView(view: KtvPanelView) {
        view.binding.tvLeaderTips.ensureGone()
    }

    /**
     * Stops engine audio and resets before it applies the dress-up and stores the new song. It
     * then shows a 0 percent loading label and downloads the audio, lyric and pitch files.
     */
    fun startSinging(dataBus: DataBus?, songInfo: MyKtvSongInfo) {
        RoomChatEngineManager.getInstance().stopAudio()

        resetPlayer()
        applyDressUp(songInfo.ktvStageDecoration)

        lyricPending = false
        KtvSongDownloader.reset()

        this.songInfo = songInfo
        curSong = songInfo.curSong
        setSingerInfo(dataBus)

        logInfo(this, "ktv player", "startSing")
        curSong?.apply {
            updateLyricView(false, false, true, formatLoadingText(0))
            downloadAudioFile(this)
            downloadLyricFile()
            downloadPitchFile()
            playerManager?.ktvTag = songId
        }
    }

    /**
     * Builds the lyric listener only if none exists. On success the file goes to parseLyricFile; a
     * failure is only logged and reported as a client error.
     */
    private fun initLyricListener() {
        if (lyricDownloadListener == null) {
            lyricDownloadListener = object : AbstractDownloadListener() {
                override fun onDownloadFailed(errCode: Int, msg: String) {
                    logError(this, "ktv player", "downloadLyric Failed ${curSong?.songId}" + " code:" + errCode + " msg:" + msg)
                    SLogHolder.api.writeClientError(100705003, "KTV歌词下载失败 code=$errCode msg=$msg")
                }

                override fun onDownloadSuccess(file: File) {
                    parseLyricFile(file)
                    logInfo(this, "ktv player", "downloadLyric success")
                }
            }
        }
    }

    /**
     * Built only if none exists. On success the file is handed to loadPitchAsync; a failure is
     * only logged and reported.
     */
    private fun initPitchListener() {
        if (pitchDownloadListener == null) {
            pitchDownloadListener = object : AbstractDownloadListener() {
                override fun onDownloadFailed(errCode: Int, msg: String) {
                    logError(this, "ktv player", "downloadPitch Failed ${curSong?.songId}" + " code:" + errCode + " msg:" + msg)
                    SLogHolder.api.writeClientError(100705003, "KTV歌词下载失败 code=$errCode msg=$msg")
                }

                override fun onDownloadSuccess(file: File) {
                    loadPitchAsync(file)
                    logInfo(this, "ktv player", "downloadPitch success")
                }
            }
        }
    }

    /**
     * On failure, it reads the current song block. Role 3 asks the container to move to the next
     * song, role 4 shows the retry label, and a null block produces no action and no log. On
     * success, it stores the local path as the play url and calls playSong.
     */
    private fun initSongListener() {
        if (songDownloadListener == null) {
            songDownloadListener = object : AbstractDownloadListener() {
                override fun onDownloadFailed(errCode: Int, msg: String) {
                    val ktvSong = getAlleTorDriver(dataBus)?.getX(RoomBlocks.myKtvSongBlock)
                    if (ktvSong != null) {
                        if (ktvSong.role == 3) {
                            ktvSong.curSong?.let { song ->
                                getAlleTorDriver(dataBus)?.getContainer()?.sendBlockMessageWithData(
                                    BlockMessage.MSG_NEXT_SONG,
                                    KtvNextSongBean(song.songId, song.pickId, 3)
                                )
                            }
                        } else if (ktvSong.role == 4) {
                            showLoadingTip()
                        }
                        logError(this, "ktv player", "downloadSong Failed ${ktvSong.curSong?.songId}" + " code:" + errCode + " msg:" + msg)
                        SLogHolder.api.writeClientError(100705005, "KTV歌曲下载失败 ${ktvSong.curSong?.songId}")
                    }
                }

                override fun onDownloadSuccess(file: File) {
                    KtvSongDownloader.setPlayLocalUrl(getAlleTorDriver(dataBus), file.absolutePath)
                    playSong()
                    logInfo(this, "ktv player", "downloadSong success")
                }

                // The float progress is truncated, so 37.8 becomes 37 in the label. Updates after
                // curSong is cleared are ignored.
                override fun onDownloading(progress: Float, downloadSpeed: Long) {
                    super.onDownloading(progress, downloadSpeed)
                    curSong ?: return
                    updateLyricView(false, false, true, formatLoadingText(progress.toInt()))
                }
            }
        }
    }

    /**
     * The doubled percent sign emits a literal percent, so 5 gives a label ending in "5%".
     */
    internal fun formatLoadingText(progress: Int): String = String.format("伴奏加载中...%d%%", progress)

    /**
     * Does nothing for a null song. A null songId is passed to the downloader as an empty string.
     */
    internal fun downloadAudioFile(pSong: KtvSongModel?) {
        pSong?.apply {
            initSongListener()
            KtvSongDownloader.downloadSong(audioFileUrl, songId ?: "", songDownloadListener, playerManager?.ktvTag)
            lyricFileUrl?.isBlank()
        }
    }

    private fun downloadLyricFile() {
        curSong?.apply {
            initLyricListener()
            KtvSongDownloader.downloadLyric(lyricFileUrl, songId ?: "", lyricDownloadListener, playerManager?.ktvTag)
        }
    }

    private fun downloadPitchFile() {
        curSong?.apply {
            initPitchListener()
            KtvSongDownloader.downloadXml(intonationLineFile, songId ?: "", pitchDownloadListener, playerManager?.ktvTag)
        }
    }

    /**
     * Opens the song-king page through the router, using the app base url.
     */
    internal fun openSongKing() {
        SoulRouter.instance().build(Const.appBaseUrl + "activity/#/song-king").navigate()
    }

    @SuppressLint("SetTextI18n")
    private fun playChallengeStateAnim() {
        binding.challengeStateView.ensureVisible()
        binding.challengeStateView.removeAllAnimatorListeners()
        binding.challengeStateView.repeatCount = -1
        binding.challengeStateView.setAnimationFromUrl("https://img-cn.ktvstage.example/android/res/hundanjun_dance.zip")
        binding.challengeStateView.playAnimation()
    }

    /**
     * Sets lottieState to 0 and loops the state animation, then loads the intro. Its end, a load
     * failure or a null composition sets lottieState to 1. Only a completed intro hides itself and
     * shows the "total/target" value view.
     */
    private fun startChallenge() {
        lottieState = 0
        binding.challengeSuccessView.ensureVisible()
        binding.challengeSuccessView.repeatCount = 0
        playChallengeStateAnim()
        LottieCompositionFactory.fromUrl(context, "https://img-cn.ktvstage.example/android/res/hai_song_start.zip")
            .addFailureListener {
                lottieState = 1
            }.addListener { lottieComposition ->
                if (lottieComposition != null) {
                    binding.challengeSuccessView.setComposition(lottieComposition)
                    binding.challengeSuccessView.removeAllAnimatorListeners()
                    binding.challengeSuccessView.addAnimatorListener(object : SimpleAnimatorListener() {
                        override fun onAnimationEnd(animation: Animator?) {
                            super.onAnimationEnd(animation)
                            lottieState = 1
                            binding.challengeSuccessView.ensureGone()
                            binding.challengeSuccessView.cancelAnimation()
                            binding.challengeSuccessView.setImageDrawable(null)

                            binding.challengeValueView.ensureVisible()
                            challengeData?.challengeInfo?.run {
                                binding.challengePbValue.text = "$totalScore/$targetScore"
                            }
                        }
                    })
                    binding.challengeSuccessView.playAnimation()
                } else {
                    lottieState = 1
                }
            }
    }

    /**
     * 200 after the qualification animation starts, the stage-1 state animation and value view are
     * hidden. The success view clears itself when the animation ends.
     */
    private fun playQualificationAnim() {
        binding.challengeSuccessView.removeAllAnimatorListeners()
        binding.challengeSuccessView.ensureVisible()
        binding.challengeSuccessView.setAnimationFromUrl("https://img.ktvstage.example/app-source-prod/app-1/19/hai_song_get_qualification.zip")
        binding.challengeSuccessView.addAnimatorListener(object : SimpleAnimatorListener() {
            override fun onAnimationStart(animation: Animator?) {
                super.onAnimationStart(animation)
                LightExecutor.runOnMainDelayed(200L, Runnable {
                    binding.challengeStateView.ensureGone()
                    binding.challengeStateView.cancelAnimation()
                    binding.challengeStateView.setImageDrawable(null)
                    binding.challengeValueView.ensureGone()
                })
            }

            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                binding.challengeSuccessView.ensureGone()
                binding.challengeSuccessView.cancelAnimation()
                binding.challengeSuccessView.setImageDrawable(null)
            }
        })
        binding.challengeSuccessView.playAnimation()
    }

    @SuppressLint("SetTextI18n")
    fun updateChallenge(challengeData: KtvChallengeDataBean?) {
        this.challengeData = challengeData
        challengeData?.run {
            val userInfo = supportUserInfo
            if (userInfo != null) {
                //切换阶段的时候只能把那条数据移除掉
                if ((challengeInfo?.totalScore ?: 0) >= 500 && challengeInfo?.stage == 2 && binding.ktvPbView.max == 0) {
                    supportUserInfoList.clear()
                }
                supportUserInfoList.add(userInfo)
            }
            challengeInfo?.run {
                if (stage == 1 && this.step == 0) {
                    resetKtvPanel()
                    startChallenge()
                } else if (stage == 1 && this.step == 10) {
                    //不展示
                    if (lottieState == 0) return
                    if (!binding.challengeStateView.isAnimating()) {
                        playChallengeStateAnim()
                    }
                    binding.challengeValueView.ensureVisible()

                    binding.challengePbValue.text = "$totalScore/$targetScore "
                    binding.ktvPbView.ensureGone()
                } else if (stage == 2) {
                    binding.ktvPbView.ensureVisible()
                    if (step == 0) {
                        playQualificationAnim()
                        binding.ktvPbView.showAnimation()
                    }
                    binding.ktvPbView.max = targetScore?.toInt() ?: 0
                    binding.ktvPbView.animateProgress(totalScore?.toInt() ?: 0, true)
                }
            }
            showGuardInfo(guardUserInfo)
            // The popup side depends on the score. A total of 620 is above 500, so the lower
            // supportContainer is used; 300 uses the top container.
            val totalScore = challengeInfo?.totalScore ?: 0
            showSupportUser(totalScore <= 500)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showGuardInfo(challengeUserInfo: KtvChallengeUserInfo?) {
        challengeUserInfo?.run {
            binding.ivIconPendant.ensureVisible()
            binding.ivIconPendant.text = "守护·${signature}"
        }
            ?: run {
                binding.ivIconPendant.ensureGone()
            }
    }

    /**
     * Hides and clears every challenge view, stops the supporter popups and empties the supporter
     * queue. It does not touch lottieState.
     */
    fun resetKtvPanel() {
        binding.challengeStateView.ensureGone()
        binding.challengeStateView.cancelAnimation()
        binding.challengeStateView.setImageDrawable(null)

        binding.topSupportContainer.ensureGone()
        binding.topSupportContainer.clearAnimation()
        binding.supportContainer.ensureGone()
        binding.supportContainer.clearAnimation()
        supportAnimating = false
        supportUserInfoList.clear()

        binding.challengeSuccessView.ensureGone()
        binding.challengeSuccessView.cancelAnimation()
        binding.challengeSuccessView.setImageDrawable(null)

        binding.challengeValueView.ensureGone()

        binding.ktvPbView.reset()
        binding.ktvPbView.ensureGone()
        binding.ivIconPendant.ensureGone()
    }

    /**
     * Shows the microphone permission dialog only when the context is a FragmentActivity.
     * Otherwise it logs and calls onGranted straight away with a granted result.
     */
    internal fun checkAudioPermission(callBack: RecordAudioPermission) {
        if (context is FragmentActivity) {
            val activity = context as FragmentActivity
            PermissionDialog.Builder
                .createBuilder()
                .setActivity(activity)
                .setFragmentManager(activity.supportFragmentManager)
                .setTitle("开启麦克风权限")
                .setContent("为了您能正常体验语音输入等功能，星河小站需要申请麦克风权限。如您拒绝授权，不影响您使用APP的其他功能。")
                .addPermCallback(callBack)
                .build()
                .show()
        } else {
            logError(this, "KtvPanelView", "checkAudioPermission context is not FragmentActivity")
            callBack.onGranted(PermissionResult(true))
        }
    }

    // 下载指定地址的ktv爆灯页
    private fun downloadLightLottie(url: String) {
        // Glide downloads the file. A missing file or a size below 1.0 (from GiftFileUtil with
        // unit argument 2) skips to the next queued URL, and the small file is also deleted with a
        // toast. If KTV mode has closed, the queue is emptied. Otherwise the zip is parsed by
        // Lottie and played. The next URL is taken when lightAnimView ends, through the listener
        // added in bindClickListeners.
        lightLottieLoading = true

        Glide.with(context).downloadOnly().load(url).into(object : SimpleTarget<File>() {
            override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                if (!resource.exists()) {
                    lightLottieLoading = false
                    pollLightLottie()
                    return
                }
                if (GiftFileUtil.getFileSize(resource.absolutePath, 2) < 1.0) {
                    resource.delete()
                    toast("网络不稳定，爆灯播放失败")
                    lightLottieLoading = false
                    pollLightLottie()
                    return
                }
                if (!CommonUtil.isKtvModeOpen(getAlleTorDriver(dataBus))) {
                    lightLottieLoading = false
                    lightLottieQueue.clear()
                    return
                }
                LottieCompositionFactory.fromZipStream(ZipInputStream(FileInputStream(resource)), null)
                    .addFailureListener {
                        lightLottieLoading = false
                        pollLightLottie()
                    }.addListener { composition ->
                        if (CommonUtil.isKtvModeOpen(getAlleTorDriver(dataBus))) {
                            if (composition != null) {
                                binding.lightAnimView.setComposition(composition)
                                binding.lightAnimView.playAnimation()
                            } else {
                                pollLightLottie()
                            }
                        } else {
                            lightLottieQueue.clear()
                        }
                        lightLottieLoading = false
                    }
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                lightLottieLoading = false
                pollLightLottie()
            }
        })
    }

    /**
     * Takes the next queued URL, if any, and downloads it. A null or empty entry ends the chain.
     */
    private fun pollLightLottie() {
        val lightLottie = lightLottieQueue.poll()
        if (lightLottie.isNullOrEmpty()) {
            return
        }
        downloadLightLottie(lightLottie)
    }

    /**
     * Starts the chain only while nothing is loading or playing. Otherwise the URL waits until the
     * end listener or a failure path polls it.
     */
    fun addLightLottie(url: String) {
        lightLottieQueue.offer(url)
        if (!lightLottieLoading && !binding.lightAnimView.isAnimating()) {
            pollLightLottie()
        }
    }

    /**
     * Plays only when the engine is not already playing, a local play url is set, the song has a
     * secretKey and songInfo exists. Any missing piece returns without action.
     */
    private fun playSong() {
        val song = curSong ?: return
        if (!RoomChatEngineManager.getInstance().isAudioPlaying) {
            if (KtvSongDownloader.hasPlayUrl()) {
                if (song.secretKey == null) return
                val info = songInfo ?: return
                KtvSongDownloader.playKtvSong(info.role, song.secretKey, song.chorusModel, info.curSingerUid, song.pickId)
            }
        }
    }

    private fun parsePitchFile(file: File): MusicPitchStorageBean {
        return PitchParser().parsePitchFile(file)
    }

    /**
     * Parses on the io scheduler and delivers on the main thread. The disposable is kept so that
     * resetPlayer can cancel it. On success the result is loaded into the player manager and
     * shown; a parse error is only logged.
     */
    @SuppressLint("CheckResult")
    fun loadPitchAsync(pitchFile: File) {
        pitchDisposable = Flowable.just(pitchFile)
            .subscribeOn(Schedulers.io())
            .map { parsePitchFile(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSubscriber<MusicPitchStorageBean>() {
                override fun onNext(bean: MusicPitchStorageBean?) {
                    if (bean != null) {
                        playerManager?.loadPitch(bean, pitchFile.absolutePath)
                        setPitchStorage(bean)
                    }
                    logInfo(this, "ktv player", "parse pitch success")
                }

                override fun onError(t: Throwable) {
                    logInfo(this, "ktv player", "parse pitch fail")
                }

                override fun onComplete() {}
            })
    }

    /**
     * Shows the standard pitch line when present. It seeks to the current position only when
     * playback has already started and a pitch path has been reported.
     */
    private fun setPitchStorage(pitchStorage: MusicPitchStorageBean?) {
        pitchStorage?.run {
            this@KtvPanelView.pitchStorage = this
            showPitches?.let {
                binding.ktvPitch.setStandardPitch(it)
            }
            if (lyricPosition > 0 && pitchFilePath != null) {
                binding.ktvPitch.seekTo(lyricPosition, false)
            }
        }
    }

    /**
     * Each call adds another end listener to lightAnimView, so it is meant to be called once.
     * Every click here is throttled to 800.
     */
    fun bindClickListeners() {

        // Retry restarts only the audio download and shows a 0 percent label; the lyric and pitch
        // files are not fetched again.
        binding.tvRetry.setOnThrottledClickListener(800L) {
            updateLyricView(false, false, true, formatLoadingText(0))
            downloadAudioFile(curSong)
        }

        binding.btnChooseSong.setOnThrottledClickListener(800L) {
            openSongKing()
        }

        binding.lightAnimView.addAnimatorListener(object : SimpleAnimatorListener() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                pollLightLottie()
            }
        })

        binding.ivIconPendant.setOnThrottledClickListener(800L) {
            operateListener?.onShowGuardList()
        }

        binding.btnChooseSongBig.setOnThrottledClickListener(800L) {
            binding.ivNew.ensureGone()
            SKV.single().putBoolean(UserSession.getCurrentUserId() + "soul_house_ktv_choose_song_new", false)
            openSongKing()
        }

        binding.btnSoundEffect.setOnThrottledClickListener(800L) {
            checkAudioPermission(object : RecordAudioPermission() {
                override fun onGranted(result: PermissionResult) {
                    operateListener?.onAllowConnectMicrophone()
                }
            })
        }

        binding.tvSingTogether.setOnThrottledClickListener(800L) {
            operateListener?.onRequestJoinChorus()
        }

        // The three challenge views share one action: hide both supporter containers, clear the
        // animating flag and restart the looping state animation. The supporter queue is kept.
        binding.challengeStateView.setOnThrottledClickListener(800L) {
            binding.topSupportContainer.ensureGone()
            binding.topSupportContainer.clearAnimation()
            binding.supportContainer.ensureGone()
            binding.supportContainer.clearAnimation()
            supportAnimating = false
            playChallengeStateAnim()
        }
        binding.challengePbName.setOnThrottledClickListener(800L) {
            binding.topSupportContainer.ensureGone()
            binding.topSupportContainer.clearAnimation()
            binding.supportContainer.ensureGone()
            binding.supportContainer.clearAnimation()
            supportAnimating = false
            playChallengeStateAnim()
        }
        binding.challengePbValue.setOnThrottledClickListener(800L) {
            binding.topSupportContainer.ensureGone()
            binding.topSupportContainer.clearAnimation()
            binding.supportContainer.ensureGone()
            binding.supportContainer.clearAnimation()
            supportAnimating = false
            playChallengeStateAnim()
        }
    }

    /**
     * Each set fades its container in from 0 to 1 alpha and moves it up (32dp on top, 16dp below)
     * over 175. When the move ends, the container holds for 1500, then hides, drops the head of
     * the queue, clears the flag and shows the next supporter on the same side. Each side
     * therefore drains the queue in turn.
     */
    private fun initAnimators() {
        val alpha = ObjectAnimator.ofFloat(binding.topSupportContainer, "alpha", 0f, 1f)
        val translationY = ObjectAnimator.ofFloat(binding.topSupportContainer, "translationY", 0f, dp(-32).toFloat())
        leftAnimator.play(alpha).with(translationY)
        leftAnimator.duration = 175

        translationY.addListener(object : SimpleAnimatorListener() {

            override fun onAnimationStart(animation: Animator?) {
                binding.topSupportContainer.ensureVisible()
            }

            override fun onAnimationEnd(animation: Animator?) {
                binding.topSupportContainer.postDelayed({
                    binding.topSupportContainer.ensureGone()
                    if (supportUserInfoList.isNotEmpty())
                        supportUserInfoList.removeFirst()
                    supportAnimating = false
                    showSupportUser(true)
                }, 1500)
            }
        })


        val alpha2 = ObjectAnimator.ofFloat(binding.supportContainer, "alpha", 0f, 1f)
        val translationY2 = ObjectAnimator.ofFloat(binding.supportContainer, "translationY", 0f, dp(-16).toFloat())
        rightAnimator.play(alpha2).with(translationY2)
        rightAnimator.duration = 175

        translationY2.addListener(object : SimpleAnimatorListener() {

            override fun onAnimationStart(animation: Animator?) {
                binding.supportContainer.ensureVisible()
            }

            override fun onAnimationEnd(animation: Animator?) {
                binding.supportContainer.postDelayed({
                    binding.supportContainer.ensureGone()
                    if (supportUserInfoList.isNotEmpty())
                        supportUserInfoList.removeFirst()
                    supportAnimating = false
                    showSupportUser(false)
                }, 1500)
            }
        })
    }

    @SuppressLint("SetTextI18n")
    private fun showSupportUser(left: Boolean) {
        if (supportUserInfoList.isEmpty() || supportAnimating) return
        supportUserInfoList[0].let {
            if (left) {
                HeadHelper.loadAvatarWithFlag(binding.topSupportAvatar, it.avatarName, it.avatarColor)
                binding.topSupportValue.text = "+${it.changeScore}"
                leftAnimator.start()
            } else {
                HeadHelper.loadAvatarWithFlag(binding.supportAvatar, it.avatarName, it.avatarColor)
                binding.tvSupportValue.text = "+${it.changeScore}"
                rightAnimator.start()
            }

            supportAnimating = true
        }
    }

    /**
     * 设置歌词相关
     */
    private fun applyLrcData(lrcData: LrcData?) {
        when {
            (lrcData?.entrys.isNullOrEmpty()) -> {
                if (RoomChatEngineManager.getInstance().isAudioPlaying) {
                    val emptyKrcContent = curSong?.emptyKrcContent ?: "歌曲暂无歌词"
                    updateLyricView(false, false, true, emptyKrcContent)
                }
            }
            else -> {
                if ((lrcData?.entrys?.size ?: 0) > 1 && (lrcData?.entrys?.get(1)?.lyricLineInfo?.size ?: 0) > 0) {
                    val firstLyric = lrcData?.entrys?.get(1)?.lyricLineInfo?.get(0)
                    if (firstLyric != null && firstLyric.startTime - lyricPosition > 5000) {
                        firstLyricStartTime = firstLyric.startTime
                        if ((lrcData.entrys?.get(0)?.lyricLineInfo?.size ?: 0) > 0) {
                            lrcData.entrys?.get(0)?.lyricLineInfo?.get(0)?.setLineLyrics(" ")
                        }
                    }
                }
                if (lyricPosition > 0) {
                    updateLyricView(true, false, false)
                    if (lyricPosition > 0) {
                        loadFirstLyric()
                    }
                }
                playerManager?.setLrcData(lrcData)
                binding.lyricView.lrcData = lrcData
                if (lyricPosition > 0) {
                    binding.lyricView.updateTime(lyricPosition, accompanimentMode)
                }
            }
        }
    }

    fun setKtvPlayerManger(ktvPlayerManager: KtvPlayerManager) {
        this.playerManager = ktvPlayerManager
    }

    /**
     * The flag is the inverse of startAi, so startAi true turns accompaniment mode off in the
     * pitch, lyric and record views.
     */
    fun setAccompanimentMode(startAi: Boolean) {
        accompanimentMode = !startAi
        binding.ktvPitch.accompanimentMode = accompanimentMode
        binding.lyricView.accompanimentMode = accompanimentMode
        binding.ktvRecordView.accompanimentMode = accompanimentMode
    }

    fun setPitchValue(pitch: Float?) {
        pitch?.let {
            binding.ktvPitch.onPitchDetected(it)
        }
    }

    /**
     * Copies dataBus into the list at call time and forwards its paging and list-switch requests
     * to the operate listener.
     */
    fun initRecommendView() {
        binding.ktvRecommendView.dataBus = dataBus
        binding.ktvRecommendView.initView()
        binding.ktvRecommendView.callback = object : KtvRecommendView.IKtvRecommendCallback {
            override fun loadKtvRecommendNextPage() {
                operateListener?.loadKtvRecommendNextPage()
            }

            override fun switchSongList() {
                operateListener?.switchSongList()
            }
        }
    }

    fun updateRecommendSong(model: KtvSimpleSongModel?) {
        binding.ktvRecommendView.loadSongs(model)
    }

    /**
     * Stores the position and path, then updates the note countdown. It stops once the position
     * passes the first line's start, which happens on every call while firstLyricStartTime is 0.
     * With a first line at 20000 and a position of 14000, the gap of 6000 is within 6010, so a
     * countdown above 6000 is shortened. It then syncs lyrics and pitch and tries the first-lyric
     * display until it has run.
     */
    fun updateLyricProgress(position: Long, pitchPath: String?) {
        pitchFilePath = pitchPath
        lyricPosition = position
        if (firstLyricStartTime < lyricPosition) {
            binding.ktvNoteView.stop()
        } else if (firstLyricStartTime - lyricPosition <= 6010L && binding.ktvNoteView.getCountDownTime() > 6000L) {
            binding.ktvNoteView.shortenCountDown()
        }
        binding.lyricView.updateTime(lyricPosition, accompanimentMode)
        if (pitchPath != null) {
            binding.ktvPitch.seekTo(lyricPosition, false)
        }
        if (!lyricPending && songInfo != null) {
            loadFirstLyric()
        }
    }

    /**
     * Can be called off the main thread, in which case the same body is posted to the main
     * handler. It clears the lyric state, releases the pitch helper, hides the song, pitch, lyric
     * and guard views and shows the score view with the current song's name.
     */
    fun showSongResult(scoreLevel: Int?, score: Int) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            LightExecutor.getMainHandler().post {
                resetLyricState()
                playerManager?.pitchHelper?.release()
                binding.songSingerName.ensureInvisible()
                binding.songName.ensureInvisible()
                binding.songNameLottie.ensureInvisible()
                if (isDeviceSupported) {
                    binding.ktvPitch.ensureInvisible()
                    binding.bgKtvPitch.ensureInvisible()
                }
                binding.lyricView.ensureInvisible()
                binding.ivIconPendant.ensureInvisible()
                binding.scoreView.ensureVisible()
                curSong?.let {
                    binding.scoreView.setData(it.songName, score, scoreLevel)
                }
            }
        } else {
            resetLyricState()
            playerManager?.pitchHelper?.release()
            binding.songSingerName.ensureInvisible()
            binding.songName.ensureInvisible()
            binding.songNameLottie.ensureInvisible()
            if (isDeviceSupported) {
                binding.ktvPitch.ensureInvisible()
                binding.bgKtvPitch.ensureInvisible()
            }
            binding.lyricView.ensureInvisible()
            binding.ivIconPendant.ensureInvisible()
            binding.scoreView.ensureVisible()
            curSong?.let {
                binding.scoreView.setData(it.songName, score, scoreLevel)
            }
        }
    }

    /**
     * Shows the level on the pitch view and the running score in the number view.
     */
    fun updateScore(scoreLevel: Int, score: Int) {
        binding.ktvPitch.showScore(scoreLevel)
        binding.numImageView.setNumber(score)
    }

    /**
     * Drops the listeners, stops recording, releases the recommendation list, clears both
     * background images and removes three button click listeners. Cancelling downloads is left to
     * onDetachedFromWindow and resetPlayer.
     */
    fun release() {
        pitchDownloadListener = null
        lyricDownloadListener = null
        songDownloadListener = null
        binding.ktvRecordView.stopRecording()
        binding.ktvRecommendView.release()
        clearImage(binding.imgKtvBg)
        clearImage(binding.imgKtvPlatform)
        binding.btnChooseSong.setOnClickListener(null)
        binding.btnChooseSongBig.setOnClickListener(null)
        binding.btnSoundEffect.setOnClickListener(null)
    }

    /**
     * Parses on the calling thread, then applies the result with applyLrcData.
     */
    fun parseLyricFile(lyricFile: File) {
        lyricLoaded = true
        lrcData = LrcParser().parseFile(lyricFile)
        applyLrcData(lrcData)
        logInfo(this, "ktv player", "parse lyric success")
    }

    /**
     * Stops the light animation, empties its queue, detaches the operate listener, hides the match
     * avatar and cancels all song downloads.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.lightAnimView.cancelAnimation()
        lightLottieQueue.clear()
        operateListener = null
        hideMatchAvatar()
        resetLyricState()
        pitchDownloadListener = null
        lyricDownloadListener = null
        songDownloadListener = null
        KtvSongDownloader.cancelAllDownloads()
    }

    fun playChooseSongAnim() {
        // Skips the call while the button's animation is running, so repeated calls do not restart
        // it.
        if (!binding.btnChooseSong.isAnimating) {
            binding.btnChooseSong.playAnimation()
        }
    }

    /**
     * 按播放器当前状态恢复歌词、音准和结算展示
     */
    fun restoreSongState(position: Long) {
        // Takes the mode from songInfo, and the position is stored only in accompaniment mode. A
        // finished line goes straight to the result view, using level 3 and score 0 when the
        // manager has none. A position of 0 or less shows the loading label. Cached lyrics and
        // pitch are used when present; otherwise the matching file is downloaded.
        accompanimentMode = songInfo?.isAccompaniment == true
        if (accompanimentMode) {
            lyricPosition = position
        }
        binding.ktvPitch.accompanimentMode = accompanimentMode
        binding.lyricView.accompanimentMode = accompanimentMode
        if (playerManager?.isLineFinished == true) {
            updateLyricView()
            showSongResult(playerManager?.scoreLevel ?: 3, playerManager?.totalScore ?: 0)
            return
        }
        if (position <= 0L) {
            updateLyricView(showTvProgress = true, progressText = "歌曲加载中")
        }
        val cachedLrcData = playerManager?.getLrcData()
        if (cachedLrcData != null) {
            lyricLoaded = true
            lrcData = cachedLrcData
            applyLrcData(cachedLrcData)
        } else {
            downloadLyricFile()
        }
        val cachedPitchStorage = playerManager?.pitchStorage
        if (cachedPitchStorage != null) {
            setPitchStorage(cachedPitchStorage)
        } else {
            downloadPitchFile()
        }
    }

    /**
     * Finishes recording on the main thread, posting there when it is called from another thread.
     */
    fun finishKtvRecord() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            LightExecutor.getMainHandler().post {
                binding.ktvRecordView.finishRecordingNow()
            }
        } else {
            binding.ktvRecordView.finishRecordingNow()
        }
    }

    /**
     * Forwards volume updates only while the avatar board is visible, since resetPlayer hides it
     * between songs.
     */
    fun updateUserVolume(volumeMap: UserVolumeMap?) {
        if (binding.avatarBoardLayout.isVisible()) {
            binding.avatarBoardLayout.updateMicStates(volumeMap)
        }
    }

    companion object
}
