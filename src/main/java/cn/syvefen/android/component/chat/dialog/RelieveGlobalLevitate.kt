/*
 * Shows an incoming "relieve" call invitation as a floating global window, with an avatar, tag
 * chips, a 45-second close countdown, refuse and accept buttons, vibration and a looping ringtone.
 * bind() stores the call info, user info, start time and trace logger. The levitate window
 * framework then calls onCreate to find the views and wire their clicks, and onShow to start the
 * countdown timer, vibration and music and to schedule the tag reveal. Refuse, accept, a tap on
 * the root and countdown expiry each end in dismissProvider. onDismiss then disposes the timer,
 * drops the pending tag task, stops vibration and music, and removes the provider.
 */
package cn.syvefen.android.component.chat.dialog

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import android.os.Vibrator
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.context.AppHolder
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.client.component.middle.platform.levitatewindow.BaseLevitateProvider
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.BaseGlobalWindowTask
import cn.syvefen.android.client.component.middle.platform.utils.notice.NoticeSettings
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.RelieveHouseUserInfo
import cn.syvefen.android.component.chat.bean.RelieveImInfo
import cn.syvefen.android.component.chat.relieve.RelieveRouterHelper
import cn.syvefen.android.component.chat.relieve.RelieveUtils
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.square.music.RingMusicPlayer
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.cynevel.insight.log.core.SLogHolder
import io.reactivex.disposables.Disposable
import app.rxutil.RxUtils2
import app.util2.DensityUtils2
import java.util.concurrent.TimeUnit

class RelieveGlobalLevitate : BaseLevitateProvider() {

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this provider, and
     * it is only used to delay hideTask.
     */
    private val handler = Handler()
    /**
     * Runs showTags, which replaces the tip text with the tag row. onShow posts it after 3000 ms,
     * and onDismiss removes it so it cannot fire after the window is gone.
     */
    private val hideTask = Runnable { showTags() }
    override fun getLevitateLayoutId(): Int {
        return R.layout.c_ct_relieve_global_dialog
    }

    override fun isAllowDrag(): Boolean {
        return false
    }

    override fun onCreate(rootView: View) {
        avatarView = rootView.findViewById(R.id.iv_avatar)
        tagLayout = rootView.findViewById(R.id.ll_tag)
        tipView = rootView.findViewById(R.id.tv_tip)
        refuseView = rootView.findViewById(R.id.tv_refuse)
        rootLayout = rootView.findViewById(R.id.cl_root)
        receiveView = rootView.findViewById(R.id.tv_receive)
        countdownView = rootView.findViewById(R.id.tv_countdown)
        // Refusing reports with isActivePickup false, then asks the server to reject. The window
        // is dismissed on both the success and the failure callback, so it closes either way.
        refuseView?.onClick(500L) {
            reportAction(imInfo?.qId,
                imInfo?.targetUserIdEcpt, false)
            SLogHolder.logger.dOnlyPrint(TAG, "拒绝接听消失")
            traceLog?.traceCloseClick()
            RelieveUtils.rejectRelieve(imInfo?.qId, {
                LevitateWindow.getFirstInstance().dismissProvider(RelieveGlobalLevitate::class.java)
            }, { _, _ ->
                LevitateWindow.getFirstInstance().dismissProvider(RelieveGlobalLevitate::class.java)
            })
        }

        receiveView?.onClick(500L) {
            reportAction(imInfo?.qId,
                imInfo?.targetUserIdEcpt, true)
            SLogHolder.logger.dOnlyPrint(TAG, "主动接听消失")
            traceLog?.traceSuccessClick()
            // Only a successful accept opens the call page before dismissing. A failed accept just
            // closes the window.
            RelieveUtils.acceptRelieve(imInfo?.qId, {
                RelieveRouterHelper.sendCallPageWithCheck(imInfo?.qId, houseUserInfo?.avatarName)
                LevitateWindow.getFirstInstance().dismissProvider(RelieveGlobalLevitate::class.java)
            }, { _, _ ->
                LevitateWindow.getFirstInstance().dismissProvider(RelieveGlobalLevitate::class.java)
            })
        }
        // A tap elsewhere on the card hands the remaining countdown seconds and user info to
        // checkCountdown and dismisses at once, without waiting for any result.
        rootLayout?.onClick(500L) {
            SLogHolder.logger.dOnlyPrint(TAG, "跳转flutter消失")
            RelieveRouterHelper.checkCountdown(imInfo?.qId, countdown, houseUserInfo)
            LevitateWindow.getFirstInstance().dismissProvider(RelieveGlobalLevitate::class.java)
            traceLog?.traceSuccessClick()
        }
    }

    /**
     * 防重复点击：距上次点击不足 delay 毫秒时忽略
     */
    private inline fun View.onClick(delay: Long, crossinline action: () -> Unit) {
        // The last-click time is stored even when a click is ignored, so steady tapping keeps
        // extending the block. For taps at 0, 400 and 800 ms, the first runs, 400 is ignored (400
        // < 500), and 800 is ignored too because it is measured from 400.
        val view = this
        setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - view.getLastClickTime() >= delay) {
                action()
            }
            view.setLastClickTime(currentTimeMillis)
        }
    }


    override fun onHide() {
    }

    override fun onShow() {
        tipView?.ensureVisible()
        // `== true` holds only for a non-null empty list. A null tagList takes the else branch, so
        // showTags still runs: it hides the tip and shows the tag row with no chips.
        if (houseUserInfo?.tagList?.isEmpty() == true) {
            tagLayout?.ensureGone()
        } else {
            handler.postDelayed(hideTask, 3000)
        }
        traceLog?.traceExpose()
        HeadHelper.loadAvatarWithFlag(avatarView, houseUserInfo?.avatarName, "")
        // The countdown is derived only while it is zero, so a later onShow keeps the remaining
        // value. It subtracts the whole seconds elapsed since currentTime from 45. For example, if
        // the invite began 10 s ago it starts at 35, and if more than 45 s have passed it starts
        // negative and the first tick dismisses.
        if (countdown == 0) {
            countdown = if (currentTime != 0L) {
                45 - ((System.currentTimeMillis() - currentTime) / 1000).toInt()
            } else {
                45
            }
        }
        countdownView?.text = "${countdown}s后关闭"
        // The previous timer is disposed first so that a repeated onShow does not leave two timers
        // decrementing the same counter.
        disposable?.dispose()
        disposable = RxUtils2.startLongTimer({ onCountdownTick(it) }, 1000, TimeUnit.MILLISECONDS)
        vibrate()
        playMusic()
    }

    /**
     * Appends one chip per tag to tagLayout without removing existing children. Each chip gets 8
     * dp horizontal and 4 dp vertical padding and 3 dp side margins.
     */
    private fun showTags() {
        tipView?.ensureGone()
        tagLayout?.ensureVisible()
        houseUserInfo?.tagList?.forEach {
            val textView = TextView(context)
            textView.background = context?.resources?.getDrawable(R.drawable.c_ct_bg_bd000000_corner_13)
            textView.text = it.content
            context?.resources?.let { resources ->
                textView.setTextColor(
                    resources.getColor(R.color.white)
                )
            }
            textView.setPadding(DensityUtils2.dpToPx(8f), DensityUtils2.dpToPx(4f),
                DensityUtils2.dpToPx(8f), DensityUtils2.dpToPx(4f))
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.leftMargin = DensityUtils2.dpToPx(3f)
            params.rightMargin = DensityUtils2.dpToPx(3f)
            tagLayout?.addView(textView, params)
        }
    }

    /**
     * Undoes everything onShow started, then unregisters the provider class from the window.
     */
    override fun onDismiss() {
        disposable?.dispose()
        handler.removeCallbacks(hideTask)
        cancelVibrate()
        stopMusic()
        LevitateWindow.getFirstInstance().removeProvider(RelieveGlobalLevitate::class.java)
    }


    /**
     * 埋点上报
     * @param questionID
     * @param answerUid
     * @param isActivePickup 是否主动接听
     */
    private fun reportAction(questionID: String?, answerUid: String?, isActivePickup: Boolean) {
        // Null ids are sent as empty strings. call_ActType is "1" for accept and "0" for refuse,
        // and pagetype is always "1".
        PlatformTrackRecorder.recordClickWithMap(
            "MiracleHouse_Callin_React", mapOf(
                "question_id" to (questionID ?: ""),
                "answer_uid" to (answerUid ?: ""),
                "call_ActType" to (if (isActivePickup) "1" else "0"),
                "pagetype" to "1"
            )
        )
    }


    /**
     * Resolved once on first use. If context is null at that moment, the null result is cached for
     * the life of this provider.
     */
    private val vibratorLazy: Vibrator? by lazy { context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator? }

    /**
     * Vibrates for 1000 ms only when the user's vibrate notice switch is on. Any exception is
     * swallowed so ringing continues.
     */
    private fun vibrate() {
        try {
            if (NoticeSettings.getSwitch(NoticeSettings.Key.VIBRATE)) {
                val vibrator: Vibrator? = vibrator
                vibrator?.vibrate(1000, null)
            }
        } catch (ignored: Exception) {
        }
    }

    private val vibrator: Vibrator?
        get() = vibratorLazy

    /**
     * Uses the same switch check as vibrate, so a cancel is only attempted when vibration could
     * have been started.
     */
    private fun cancelVibrate() {
        try {
            if (NoticeSettings.getSwitch(NoticeSettings.Key.VIBRATE)) {
                val vibrator: Vibrator? = vibrator
                vibrator?.cancel()
            }
        } catch (ignored: Exception) {
        }
    }

    private var imInfo: RelieveImInfo? = null
    private var houseUserInfo: RelieveHouseUserInfo? = null
    /**
     * Epoch millis at which the invitation began. 0 means unknown and gives the full 45 s.
     */
    private var currentTime: Long = 0L
    /**
     * Seconds left before auto-close. 0 also marks "not yet initialised" for onShow.
     */
    private var countdown = 0
    private var disposable: Disposable? = null
    private var avatarView: RingAvatarView? = null
    private var refuseView: LinearLayout? = null
    private var tagLayout: LinearLayout? = null
    private var rootLayout: RelativeLayout? = null
    private var receiveView: LinearLayout? = null
    private var countdownView: TextView? = null
    private var tipView: TextView? = null
    private var mediaPlayer: MediaPlayer? = null

    private var traceLog: BaseGlobalWindowTask.ITraceLog? = null
    fun getTraceLog(): BaseGlobalWindowTask.ITraceLog? {
        return traceLog
    }

    /**
     * Returns this for chaining and must be called before the window shows. Otherwise onShow sees
     * null info and a full 45 s countdown.
     */
    fun bind(
        data: RelieveImInfo,
        userInfo: RelieveHouseUserInfo,
        currentTime: Long,
        iTraceLog: BaseGlobalWindowTask.ITraceLog
    ): RelieveGlobalLevitate {
        imInfo = data
        houseUserInfo = userInfo
        this.currentTime = currentTime
        traceLog = iTraceLog
        return this
    }

    /**
     * Pauses the shared music player first. The first call builds a looping player on the music
     * stream, takes audio focus and routes sound to the speaker, while later calls only rewind.
     * MediaPlayer.create returns null on failure, which is why every use of the player is
     * null-safe.
     */
    fun playMusic() {
        RingMusicPlayer.getInstance().pause()
        if (mediaPlayer == null) {
            val audioManager = AppHolder.getContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
            audioManager.mode = AudioManager.MODE_NORMAL
            mediaPlayer = MediaPlayer.create(AppHolder.getContext(), R.raw.c_ct_relieve_global_music)
            audioManager.requestAudioFocus(
                null,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )
            mediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
            audioManager.isSpeakerphoneOn = true
            mediaPlayer?.isLooping = true
        } else {
            mediaPlayer?.seekTo(0)
        }
        mediaPlayer?.start()
    }

    /**
     * stop() can throw IllegalStateException for a player in the wrong state, so it is guarded
     * before release. Nulling the field makes the next playMusic rebuild the player. Focus and
     * speakerphone are then handed back.
     */
    fun stopMusic() {
        try {
            mediaPlayer?.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mediaPlayer?.release()
        mediaPlayer = null
        val audioManager = AppHolder.getContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.abandonAudioFocus(null)
        audioManager.isSpeakerphoneOn = false
    }

    /**
     * Runs once a second and decrements before checking, so the label shows "0s" for one tick and
     * the window closes when the value reaches -1. Starting from 45, that happens on the 46th
     * tick.
     */
    private fun onCountdownTick(tick: Long) {
        countdown--
        countdownView?.text = "${countdown}s后关闭"
        if (countdown < 0) {
            SLogHolder.logger.dOnlyPrint(TAG, "倒计时结束消失")
            LevitateWindow.getFirstInstance().dismissProvider(RelieveGlobalLevitate::class.java)
        }
    }


    companion object {
        private const val TAG = "Relieve"
    }
}
