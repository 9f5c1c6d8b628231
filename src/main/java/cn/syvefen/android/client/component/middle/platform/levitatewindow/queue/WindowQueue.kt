/*
 * A single main-thread queue of global popups that spaces their display by displayDuration
 * seconds. addWindow posts each task to the main handler, where it is checked and then either
 * dropped or added to taskSet. scheduleShow posts showCallback at once or after the remaining gap.
 * That callback registers the lifecycle listener once and shows the first pending task that
 * succeeds. When the shown window finishes, dismissCallback records lastShowTime, clears
 * currentWindow and schedules the next attempt. A return from background stores the hot-start time
 * and re-shows currentWindow, or reschedules the queue.
 */
package cn.syvefen.android.client.component.middle.platform.levitatewindow.queue

import android.app.Activity
import android.os.Handler
import android.os.Looper
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.env.ApiEnv
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.cynevel.insight.log.core.SLogHolder
import app.info.DebugUtil
import app.util2.ToastUtils

object WindowQueue {

    /**
     * A set rather than a list: the order of display comes only from getPendingWindows, and adding
     * the same task twice keeps one entry.
     */
    private val taskSet = hashSetOf<BaseGlobalWindowTask>()
    /**
     * Set by tryShowAndPending or pushWindow, and cleared on finish, clearAll or resetQueue;
     * hasWindowWithSource and enqueueTask read it as "something is active".
     */
    private var currentWindow: BaseGlobalWindowTask? = null
    /**
     * Starts at 0, so the first scheduleShow always passes the gap check and shows at once.
     */
    private var lastShowTime: Long = 0L
    private val mainHandler = Handler(Looper.getMainLooper())
    private var listenerRegistered = false

    private val activityListener = object : AppListenerHelper.ActivityLifeListener {
        override fun leaveApp(activity: Activity?) = Unit
        override fun onAllActivityDestory(activity: Activity?) = Unit

        override fun back2App(activity: Activity?) {
            SKV.single().putLong("hotStartupFinishTime", System.currentTimeMillis())
            SLogHolder.logger.i("GlobalWindow_WindowQueue", "从后台返回 back2App activity = $activity")
            // This also retries tasks skipped while in background: with no currentWindow it falls
            // through to scheduleShow.
            showCurrentWindow()
        }
    }

    private val dismissCallback = object : GlobalWindowFinishCallback {
        override fun onFinish() {
            RingAnalyticsV2.getInstance().onEvent("pef", "GlobalWindow_OnClose", hashMapOf(
                    "source" to (currentWindow?.windowSource() ?: "")))
            lastShowTime = System.currentTimeMillis()
            currentWindow = null
            // Spacing after a close always uses the full displayDuration, counted from this finish
            // time.
            mainHandler.postDelayed({ showCallback.invoke() }, displayDuration * 1000L)
        }
    }


    /**
     * A single lambda instance, so removeCallbacks(showCallback) in scheduleShow can cancel an
     * earlier post of it.
     */
    private val showCallback = {
        registerListener()
        showNextWindow()
    }


    /**
     * 两次弹窗之间的间隔（秒）
     */
    private val displayDuration: Int
        get() = 10

    /**
     * 在主线程中加入弹窗任务
     */
    @JvmStatic
    fun addWindow(globalWindowTask: BaseGlobalWindowTask?) {
        globalWindowTask ?: return
        // Posting keeps taskSet and currentWindow changes on the main thread, even when callers
        // add from other threads.
        mainHandler.post {
            processTask(globalWindowTask)
        }
    }

    private fun processTask(task: BaseGlobalWindowTask) {
        validateTask(task)
        enqueueTask(task)
    }

    /**
     * 加入队列
     */
    private fun enqueueTask(task: BaseGlobalWindowTask) {
        // Abandonable tasks are dropped, not queued, whenever a window is current or any task
        // waits. The reported reason code depends on whether a LoveBell or ChatRoom window is
        // already present.
        if ((currentWindow != null || taskSet.isNotEmpty()) && task.couldAbandonWindow()) {
            RingAnalyticsV2.getInstance().onEvent("pef", "GlobalWindow_CantShow", hashMapOf(
                    "source" to task.windowSource(),
                    "unShowReason" to if (hasWindowWithSource("LoveBell")) {
                        4
                    } else if (hasWindowWithSource("ChatRoom")) {
                        5
                    } else {
                        6
                    },
                    "reason" to "in add and current = ${currentWindow?.windowSource()} mWindowQueue size = ${taskSet.size}"))
        } else {
            RingAnalyticsV2.getInstance().onEvent("pef", "GlobalWindow_InQueue", hashMapOf(
                    "source" to task.windowSource()))
            taskSet.add(task)
            scheduleShow()
        }
    }

    /**
     * 计划显示 : 根据时间间隔安排显示
     */
    private fun scheduleShow() {
        // The threshold is 10 * 1000 - 1000 = 9000 ms. Example: a last show 9500 ms ago posts at
        // once, but one 4000 ms ago waits 10000 + lastShowTime - now = 6000 ms.
        if (System.currentTimeMillis() - lastShowTime > displayDuration * 1000 - 1000) {
            // Any earlier pending post is removed first, so at most one showCallback stays queued.
            mainHandler.removeCallbacks(showCallback)
            mainHandler.post(showCallback)
        } else {
            taskSet.getPendingWindows().firstOrNull()?.let {
                RingAnalyticsV2.getInstance().onEvent("pef", "GlobalWindow_CantShow", hashMapOf(
                        "source" to it.windowSource(),
                        "unShowReason" to 3 // 距上次弹窗未超过时间间隔
                ))
            }
            mainHandler.removeCallbacks(showCallback)
            mainHandler.postDelayed(showCallback,
                    displayDuration * 1000 + lastShowTime - System.currentTimeMillis())
        }
    }

    /**
     * 显示当前窗口
     */
    @JvmStatic
    fun showCurrentWindow(activity: Activity? = null) {
        SLogHolder.logger.i("GlobalWindow_WindowQueue", "showCurrentWindow,  activity = $activity")
        // An existing current window is shown again on the given activity, which may be null. Only
        // without one is the queue rescheduled.
        currentWindow?.let {
            innerShowWindow(it, activity)
        } ?: scheduleShow()
    }

    /**
     * 若当前弹窗正在显示则先关闭，并将新弹窗移出队列；随后将新弹窗设为当前弹窗并展示
     */
    @JvmStatic
    fun pushWindow(window: BaseGlobalWindowTask?) {
        if (window == null) return

        // The new window is dropped from taskSet only when the old one was showing; otherwise any
        // queued copy stays in the set.
        currentWindow?.let { existingWindow ->
            if (existingWindow.isShowing()) {
                dismissCurrentWindow()
                taskSet.remove(window)
            }
        }
        currentWindow = window
        showCurrentWindow()
    }

    /** On logout: closes the current window and drops every queued one. */
    @JvmStatic
    fun clearAll() {
        // This runs directly, not through mainHandler, and leaves any posted showCallback in
        // place. resetQueue also removes those callbacks.
        dismissCurrentWindow()
        currentWindow = null
        taskSet.clear()
    }

    fun dismissCurrentWindow() {
        currentWindow?.dismissGlobalWindow()
    }

    private fun showNextWindow() {
        SLogHolder.logger.i("GlobalWindow_WindowQueue", "WindowQueue onShowCurrentWindow ," +
                "mCurrentWindow = $currentWindow, isShowing = ${currentWindow?.isShowing()}")
        // One window at a time: while the current one shows, the queued tasks wait for its
        // dismissCallback.
        if (currentWindow?.isShowing() == true) return

        val pendingWindows = taskSet.getPendingWindows()
        if (pendingWindows.isEmpty()) return

        // In background nothing is shown and nothing is removed; the tasks stay queued until
        // back2App reschedules.
        if (AppListenerHelper.inBackground) {
            RingAnalyticsV2.getInstance().onEvent("pef", "GlobalWindow_CantShow", hashMapOf(
                    "source" to (pendingWindows.firstOrNull()?.windowSource() ?: ""),
                    "unShowReason" to 1 // 后台时不能弹窗
            ))
        } else {
            tryShowAndPending(pendingWindows)
        }
    }

    /**
     * Compares with ==, so a null source matches tasks whose windowSource() is null, and also
     * matches when currentWindow is null.
     */
    fun hasWindowWithSource(source: String?): Boolean =
            currentWindow?.windowSource() == source || taskSet.any { it.windowSource() == source }

    /**
     * 按来源和 globalID 从队列中移除弹窗
     */
    @JvmStatic
    fun removeByIdentity(windowSource: String, globalID: String) {
        // Only the first match is removed, and only from the queue; a current window with the same
        // identity is left alone.
        taskSet.find { it.windowSource() == windowSource && it.globalID() == globalID }
                ?.let {
                    taskSet.remove(it)
                }
    }
    /**
     * 按顺序尝试显示列表中的弹窗，显示成功即停止
     */
    private fun tryShowAndPending(pendingWindows: List<BaseGlobalWindowTask>) {
        // Iterates over a sorted copy, so taskSet.remove inside the loop does not disturb the
        // iteration.
        for (task in pendingWindows) {
            // isExpired is checked first, so expired tasks never reach innerShowWindow.
            if (!task.isExpired() && innerShowWindow(task, null)) {
                currentWindow = task
                taskSet.remove(task)
                break
            } else {
                // Reached for expired tasks and for failed shows. A failed task that is neither
                // expired nor abandonable stays in taskSet for the next round.
                cleanupTask(task)
            }
        }
    }

    private fun innerShowWindow(window: BaseGlobalWindowTask, currentActivity: Activity?): Boolean {
        SLogHolder.logger.i("GlobalWindow_WindowQueue", "innerShowWindow currentActivity = $currentActivity window = $window")
        // Without an explicit activity the resumed one is used. When there is none the show fails,
        // and tryShowAndPending then applies cleanupTask.
        val activity = currentActivity ?: AppListenerHelper.getResumedActivity()
        ?: return false

        // checkIsInWhitePage currently returns true, so this rejection branch is never taken.
        return if (!checkIsInWhitePage(activity, window)) {
            RingAnalyticsV2.getInstance().onEvent("pef", "GlobalWindow_CantShow", hashMapOf(
                    "source" to window.windowSource(),
                    "unShowReason" to 2, // 当前页面不是允许弹窗的页面
                    "reason" to "window in black page ${AppListenerHelper.getResumedActivity().javaClass}"))
            SLogHolder.logger.i("GlobalWindow_WindowQueue", " checkIsInWhitePage:false  activity = $activity window = $window")
            false
        } else {
            // The task's own showGlobalWindow decides success; only a true result makes it
            // currentWindow in tryShowAndPending.
            window.showGlobalWindow(activity, dismissCallback).also { showResult ->
                if (showResult) {
                    RingAnalyticsV2.getInstance().onEvent("pef", "GlobalWindow_OnShow", hashMapOf(
                            "source" to window.windowSource(),
                            "page" to window.pageId()))
                    RingAnalyticsV2.getInstance().onEvent("exp", "PopupExp", hashMapOf(
                            "source" to window.windowSource(),
                            "page" to window.pageId()))
                } else {
                    RingAnalyticsV2.getInstance().onEvent("pef", "GlobalWindow_CantShow", hashMapOf(
                            "source" to window.windowSource(),
                            "reason" to "window inner can't show, current page: ${AppListenerHelper.getResumedActivity().javaClass}"))
                }
            }
        }
    }

    private fun cleanupTask(task: BaseGlobalWindowTask) {
        // onAbandon is called only for tasks that are really removed here.
        if (task.isExpired() || task.couldAbandonWindow()) {
            taskSet.remove(task)
            task.onAbandon()
        }
    }

    /**
     * Order: functionName compared as strings, ascending, then older createTime first. An empty
     * set gives an empty list rather than null. Example: two tasks with equal functionName show
     * the earlier-created one first.
     */
    private fun Set<BaseGlobalWindowTask>.getPendingWindows() = this.takeIf { it.isNotEmpty() }
            ?.sortedWith { o1, o2 ->
                when {
                    o1.functionName() < o2.functionName() -> -1
                    o1.functionName() > o2.functionName() -> 1
                    o1.createTime() < o2.createTime() -> -1
                    o1.createTime() > o2.createTime() -> 1
                    else -> 0
                }
            } ?: listOf()

    /**
     * 判断当前页面是否允许弹窗
     */
    private fun checkIsInWhitePage(activity: Activity, window: BaseGlobalWindowTask): Boolean {
        // 目前不限制页面
        return true
    }

    private fun registerListener() {
        // The flag makes repeated showCallback runs register the listener once, and registration
        // waits until the first show attempt.
        if (listenerRegistered) return
        listenerRegistered = true
        AppListenerHelper.addActivityLifeListener(activityListener)
    }

    @JvmStatic
    fun resetQueue() {
        // Posted, so it runs after work already queued. removeCallbacksAndMessages(null) then
        // drops every pending show and every addWindow post not yet run.
        mainHandler.post {
            currentWindow?.dismissGlobalWindow()
            currentWindow = null
            taskSet.clear()
            mainHandler.removeCallbacksAndMessages(null)
        }
    }

    /**
     * 质量校验：只上报可观测的质量问题，不阻塞、不拦截
     */
    private fun reportMissingManager(task: BaseGlobalWindowTask) {
        // Only reports; it returns nothing, and processTask enqueues the task whatever happens
        // here.
        if (!task.needFrequencyCheck()) return

        if (task.hasFrequencyControl()) {
            return
        }

        // Production sends only an analytics event, while other environments show a toast and
        // write a debug log for the same missing frequency control.
        if (ApiEnv.isProd()) {
            // 生产环境，静默上报
            RingAnalyticsV2.getInstance().onEvent("pef", "GlobalWindow_LogTraceError",
                    hashMapOf(
                            "windowSource" to task.windowSource(),
                    )
            )
        } else {
            // 非生产环境：弹出 Toast 并输出日志

            // 1. 弹出 Toast
            ToastUtils.showFormattedText("没有接入弹窗频控管理！")

            // 2. 输出日志
            DebugUtil.logDebug("没有接入弹窗频控管理！ 请参考服务端接入文档 https://wiki.example/pages/viewpage.action?pageId=185728431")
        }
    }

    private fun validateTask(task: BaseGlobalWindowTask) {
        reportMissingManager(task)
    }
}
