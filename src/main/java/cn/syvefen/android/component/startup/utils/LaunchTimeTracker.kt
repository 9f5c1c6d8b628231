/*
 * Records cold-start milestones and passes them to the launch-metrics API. markColdStart stores
 * the uptime baseline. reportFirstFrame drops the activity listener and marks the end of
 * first-frame rendering. reportFirstInteractive is guarded by an atomic flag, so it runs at most
 * once. It marks the interactive time, starts the metrics upload into the log, shows a debug toast
 * with the cost and persists the finish time. markInteractiveDone sets the same flag, which
 * suppresses both report methods, and both skip reporting unless markColdStart ran first.
 */
package cn.syvefen.android.component.startup.utils

import android.os.SystemClock
import androidx.annotation.AnyThread
import androidx.annotation.GuardedBy
import androidx.annotation.UiThread
import app.build.BuildFlavor
import cn.quarolor.insight.launchpipeline.core.ApiProvider
import cn.quarolor.insight.launchpipeline.core.api.IAppLaunchReport
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.component.startup.StartupLog
import cn.syvefen.android.component.startup.TrackStartUtils
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.insight.log.core.SLogHolder
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.JvmStatic

/**
 * 启动时间统计类
 */
object LaunchTimeTracker {

    /**
     * 是否完成 首页首屏展示完成
     */
    @GuardedBy("itself")
    private val interactiveReported = AtomicBoolean(false)

    /**
     * Cleared by reportFirstFrame after it is removed from AppListenerHelper.
     */
    @GuardedBy("itself")
    private var activityListener: AppListenerHelper.ActivityLifeListener? = null

    /**
     * Uptime baseline set by markColdStart; -1 means unset, and both report methods then skip
     * reporting.
     */
    @GuardedBy("itself")
    private var coldStartTime: Long = -1

    /**
     * When not -1, it replaces coldStartTime as the baseline in logColdStartCost.
     */
    @GuardedBy("itself")
    private var hotStartTime: Long = -1

    @GuardedBy("itself")
    private var trackingEnabled: Boolean = true

    private var warmStartTime = -1L

    private var startupBaseTime = -1L

    /**
     * 进入 Main流程的时刻
     */
    private var mainStartTime = -1L

    /**
     * 标记首页可交互
     */
    @JvmStatic
    @AnyThread
    fun markInteractiveDone() {
        // Shares the flag that reportFirstInteractive's getAndSet consumes, so after this call
        // neither report method sends anything.
        interactiveReported.set(true)
    }

    /**
     * 标记冷启动开始时刻
     */
    @JvmStatic
    fun markColdStart() {
        // uptimeMillis does not follow wall-clock changes, so durations measured against it are
        // not skewed by them.
        coldStartTime = SystemClock.uptimeMillis()
    }

    /**
     * 标记首页可交互
     */
    @JvmStatic
    fun reportFirstInteractive() {
        // 已经report过了，防止重复上报
        if (interactiveReported.getAndSet(true)) return

        // 如果不跟踪，或没有冷启动的开始时间，则不上报
        if (!trackingEnabled || coldStartTime == -1L) return

        // Reached only on the first call, with tracking on and a cold start time set. The flag is
        // already consumed even when the check above returns, so a call made before markColdStart
        // suppresses every later one.
        ApiProvider.api.markFirstInteractiveTime()
        StartupLog.log("first_interactive_time")

        // Each metrics payload the API produces is written as raw bytes to the log under its data
        // type.
        ApiProvider.api.startReportAppLaunchMetrics(object : IAppLaunchReport {
            override fun start(dataType: String, metaData: ByteArray) {
                SLogHolder.instance.writeBytes(dataType, metaData)
            }
        })

        // Example: coldStartTime 1000 and uptime 3500 give 2500 ms, which is toasted as Cold
        // Start:2.50s.
        logColdStartCost()

        TrackStartUtils.trackStart("recommendPage")

        val totalTime = SystemClock.uptimeMillis() - mainStartTime
        "Main Cost: ${String.format("%.2f", totalTime / 1000f)} s"

        saveStartupFinishTimes()
    }

    /**
     * 首屏第一帧渲染结束标记
     * [UiThread]
     */
    @JvmStatic
    @UiThread
    fun reportFirstFrame() {
        // Unregisters before the early returns, so the listener is dropped even when no frame time
        // is reported.
        AppListenerHelper.removeActivityLifeListener(activityListener)
        activityListener = null
        // 已经report过了，则不报了
        if (interactiveReported.get()) return

        // 如果不跟踪，或没有冷启动的开始时间，则不上报
        if (!trackingEnabled || coldStartTime == -1L) return

        // Skipped once the interactive flag is set, so a frame mark never follows the interactive
        // mark.
        ApiProvider.api.markFirstFrameRenderEndTime()
        StartupLog.log("first_frame_render_end")
    }

    /**
     * 存储启动完成时间
     */
    private fun saveStartupFinishTimes() {
        // Wall-clock epoch time, unlike the uptime-based durations, so the stored value stays
        // meaningful across process restarts.
        val now = System.currentTimeMillis()

        SKV.single().putLong("coldStartupFinishTime", now)
        // Both keys receive the same instant.
        SKV.single().putLong("hotStartupFinishTime", now)
    }

    /**
     * [UiThread]
     */
    @UiThread
    private fun logColdStartCost() {
        if (coldStartTime == -1L) return

        // The baseline is hotStartTime when it is set, otherwise coldStartTime.
        val totalTime = SystemClock.uptimeMillis() - if (hotStartTime == -1L) coldStartTime else hotStartTime
        ToastPresenter.showDebug("Cold Start:${String.format("%.2f", totalTime / 1000f)}s")
        // Super-mode builds that have a hot start time also compute the cost since hotStartTime.
        if (hotStartTime != -1L && BuildFlavor.isSuperMode()) {
            val hotStart = SystemClock.uptimeMillis() - hotStartTime
            "All Cost:${String.format("%.2f", hotStart / 1000f)}"
        }
    }
}
