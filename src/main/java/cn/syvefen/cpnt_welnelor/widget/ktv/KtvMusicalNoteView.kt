/*
 * Shows five identical note icons as a countdown, using an RxJava interval that runs on the main
 * thread. Once countdown starts, it hides one icon per second and then hides itself.
 * countDownTime, isBlinking and subscription are shared by the tick handler, start, stop and
 * shortenCountDown. While countDownTime stays at 7000, child 4 only blinks; hiding begins after
 * shortenCountDown drops it to 6000. stop, which also runs on detach, resets all state and shows
 * every icon again.
 */
package cn.syvefen.cpnt_welnelor.widget.ktv

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureInvisible
import cn.syvefen.lib.utils.ext.ensureVisible
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * KTV音符倒计时视图
 * 倒计时过程中逐个隐藏音符，倒计时结束后隐藏自身
 */
class KtvMusicalNoteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var countDownTime = 7000L // 倒计时时间（毫秒）
    private var isBlinking = false // 是否正在闪烁
    private var subscription: Disposable? = null // 订阅
    /**
     * Starts true, so a stop before any start still resets the view.
     */
    private var isRunning = true // 是否正在运行

    private val layoutParams: LinearLayout.LayoutParams by lazy {
        LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(0, 0, 0, 0)
        }
    }

    init {
        for (i in 0 until 5) {
            addNoteIcon()
        }
    }

    private fun addNoteIcon() {
        val view = ImageView(context).apply {
            setImageResource(R.drawable.c_vp_icon_ktv_musical_note)
            setPadding(0, 0, 0, 0)
        }
        addView(view, 0, layoutParams)
    }

    private fun startCountDown() {
        // Emits at once and then every second. observeOn delivers the ticks on the main thread,
        // where visibility can be changed.
        subscription = Flowable
            .interval(0, 1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                when {
                    countDownTime in 2000..6000 -> {
                        // Maps 6000..2000 to children 4..0: 6000 gives 4 and 2000 gives 0, so each
                        // tick hides the next lower index.
                        val index = countDownTime / 1000 - 2
                        getChildAt(index.toInt())?.also { it.ensureInvisible() }
                        countDownTime -= 1000
                    }
                    // Reached on the tick after 2000 is handled, when countDownTime is 1000.
                    countDownTime < 2000 -> {
                        this.ensureGone()
                        subscription?.dispose()
                        subscription = null
                    }
                    // Above 6000, these two branches alternate child 4 between invisible and
                    // visible on each tick.
                    isBlinking -> {
                        isBlinking = false
                        getChildAt(4)?.also { it.ensureInvisible() }
                    }
                    else -> {
                        isBlinking = true
                        getChildAt(4)?.also { it.ensureVisible() }
                    }
                }
            }
    }

    /**
     * 开始倒计时
     */
    fun start() {
        isRunning = true
        // 开始前隐藏
        getChildAt(4).ensureInvisible()
        startCountDown()
    }

    /**
     * 停止倒计时
     */
    fun stop() {
        // Makes a second stop, for example on detach after an explicit stop, do nothing.
        if (!isRunning) return
        isRunning = false
        this.ensureGone()
        countDownTime = 7000L
        isBlinking = false

        subscription?.dispose()

        for (i in 0..childCount) {
            getChildAt(i)?.also { it.ensureVisible() }
        }
    }

    fun getCountDownTime() = countDownTime

    fun shortenCountDown() {
        // The next tick then hides child 4. Called mid-countdown, it moves the count back up to
        // 6000.
        countDownTime = 6000
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }
}
