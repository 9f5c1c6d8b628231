/*
 * Floating-window provider in levitate window 1007 that shows the state of a relieve voice
 * session. All session state lives in the string map params under the keys qId, isAnswering and
 * answerTime. Before the call is answered, the window shows a waiting text. After
 * changeToAnswering, a one-second repeating background task counts answerSeconds on the UI thread
 * and shows the elapsed time. Hiding stops the timer and saves the count, and showing restores it
 * from params. A debounced tap saves the time, hands params to
 * RelieveRouterHelper.validateRelieveParams and dismisses the window.
 */
package cn.syvefen.android.component.chat.relieve

import android.view.View
import android.widget.TextView
import app.levitate.LevitateWindowManager
import app.music.levitate.MusicLevitateManager
import cn.syvefen.android.client.component.middle.platform.levitatewindow.BaseLevitateProvider
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.utils.NumberFormatUtils
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.utils.VoicePlayer
import cn.syvefen.android.lib.common.utils.StringUtils
import cn.syvefen.android.lib.common.utils.lastClickTime
import com.airbnb.lottie.LottieAnimationView
import executor.BackgroundExecutor
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import app.util2.ColorResUtils

class RelieveVoiceLevitate : BaseLevitateProvider() {

    /**
     * Holds the running tick task. It is null whenever no timer is active.
     */
    private var future: ScheduledFuture<*>? = null

    private var animationView: LottieAnimationView? = null

    private var stateText: TextView? = null
    private val params = mutableMapOf<String, String>()
    /**
     * This is the live count. params["answerTime"] lags behind it and is written only on hide, on
     * tap, and when answering starts.
     */
    private var answerSeconds = 0  //已接通秒数

    companion object {
        // 语音浮窗对应的窗口 id
        private val levitateWindow: LevitateWindow =
            LevitateWindowManager.getWindow(1007)

        /**
         * Dismisses only if the provider currently in the window belongs to the same qId, so a
         * call made for another session leaves the window alone.
         */
        fun dismiss(qId: String?) {
            // 先判空，后主窗口分发
            if (qId.isNullOrEmpty()) return

            levitateWindow
                .getProvider(RelieveVoiceLevitate::class.java)
                ?.takeIf { it.qId == qId }
                ?.let { levitateWindow.dismissProvider(RelieveVoiceLevitate::class.java) }
        }
    }


    override fun getLevitateLayoutId(): Int {
        return R.layout.c_ct_view_relieve_voice_float
    }

    override fun onCreate(view: View?) {
        animationView = view?.findViewById(R.id.lot_relieve_bg)
        stateText = view?.findViewById(R.id.tv_relieve_state)
        if (view != null) {
            view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val now = System.currentTimeMillis()
                    // The timestamp is updated on every tap, even ignored ones, so rapid tapping
                    // keeps extending the block. For taps at 0, 300 and 600 ms, only the first one
                    // acts, because each gap is under 500 ms.
                    if (now - view.lastClickTime >= 500) {
                        // 防抖窗口结束，执行业务
                        if (isAnswering()) {
                            // Saves the current count so the handler receives the up-to-date
                            // answer time rather than the last saved value.
                            params["answerTime"] = answerSeconds.toString()
                        }
                        params.run {
                            RelieveRouterHelper.validateRelieveParams(this)
                        }
                        levitateWindow.dismissProvider(RelieveVoiceLevitate::class.java)
                    }
                    //  更新时间戳，重置防抖计时
                    view.lastClickTime = now
                }
            })
        }
    }

    override fun onShow() {
        // 停止播放音乐
        MusicLevitateManager.getInstance().pauseLevitate()
        VoicePlayer.getInstance().pausePlayback()
        mLevitateWindow.clearLayout()
        refreshState()
    }

    override fun onHide() {
        animationView?.pauseAnimation()
        // answerSeconds is written back here. The next onShow continues the count from
        // params["answerTime"].
        stopTimer()
        if (isAnswering()) params["answerTime"] = answerSeconds.toString()
    }

    override fun onDismiss() {
    }

    override fun hideDismissView(): Boolean {
        return true
    }

    private fun refreshState() {
        if (qId.isNullOrEmpty()) {
            return
        } else {
            if (!isAnswering()) {
                stateText?.text = ColorResUtils.getString(R.string.c_ct_relieve_voice_wait_join)
                stopTimer()
            } else {
                // Resumes from the last saved value, so the elapsed time carries on across a hide
                // and show.
                answerSeconds = NumberFormatUtils.parseIntSafe(params["answerTime"])
                stateText?.text = formatDuration(answerSeconds)
                startTimer()
            }
        }
    }


    private fun startTimer() {
        // The first tick comes after one second and then every second. The increment runs on the
        // UI thread, so answerSeconds is only changed there.
        future = BackgroundExecutor.scheduleAtFixedRate(1, 1, TimeUnit.SECONDS) {
            // 计时在后台线程，刷新文本切回主线程
            BackgroundExecutor.runOnUiThread {
                answerSeconds++
                stateText?.text = formatDuration(answerSeconds)
            }
        }
    }

    private fun stopTimer() {
        // Clearing the reference makes a second stopTimer a no-op.
        future?.cancel(true)
        future = null
    }


    private fun isAnswering(): Boolean {
        // The flag is stored as a string. changeToAnswering writes "true".
        return StringUtils.string2Boolean(params["isAnswering"])
    }

    val qId: String?
        get() = params["qId"]

    fun changeToAnswering() {
        // The early return keeps a repeated call from resetting a count that is already running.
        if (isAnswering()) return
        params["answerTime"] = "0"
        params["isAnswering"] = "true"
        refreshState()
    }

    /**
     * Worked examples: 45 gives "00:45". 125 gives m=2, s=5, so "02:05". Exactly 3600 still uses
     * the minutes branch and gives "60:00". 3725 gives h=1, m=2, s=5, so "01:02:05".
     */
    private fun formatDuration(sec: Int): String {
        return when {
            sec < 60 -> {
                // 00:00 ～ 00:59
                val s = if (sec < 10) "0$sec" else "$sec"
                "00:$s"
            }

            sec <= 3600 -> {
                // 01:00 ～ 60:00
                val m = sec / 60
                val s = sec % 60
                val mStr = if (m < 10) "0$m" else "$m"
                val sStr = if (s < 10) "0$s" else "$s"
                "$mStr:$sStr"
            }

            else -> {
                // 超过一小时，格式 HH:MM:SS
                val h = sec / 3600
                val m = (sec % 3600) / 60
                val s = sec % 60
                val hStr = if (h < 10) "0$h" else "$h"
                val mStr = if (m < 10) "0$m" else "$m"
                val sStr = if (s < 10) "0$s" else "$s"
                "$hStr:$mStr:$sStr"
            }
        }


    }
}
