/*
 * Dispatches named startup jobs to LightExecutor by run type, timing each one and logging its cost
 * when AppConfig2.logEnabled is set. Jobs flagged afterReady are held in pendingTasks while ready
 * is false. init sets ready from mainLauncher, and flushPendingTasks sets it and dispatches the
 * held jobs. So on a start that is not the main launcher, the so-library load and login preload
 * wait for flushPendingTasks, while chat init is dispatched at once.
 */
package cn.syvefen.android.component.startup.utils

import android.app.Application
import android.os.SystemClock
import app.context.AppConfig2
import app.profile.UserSession
import cn.syvefen.android.client.component.middle.platform.service.login.ILoginService
import cn.syvefen.android.client.component.middle.platform.utils.FaceUBundleUtils
import cn.syvefen.android.client.component.middle.platform.utils.NativeUtil
import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.executors.conts.RunType
import cn.cynevel.android.component.SoulRouter
import com.quarolor.slmediasdkandroid.SLMedia
import task.NamedTask
import kotlin.jvm.JvmStatic

object StartupTaskManager {
    /**
     * TaskInfo keeps identity equality, so every scheduled job is its own entry, even when names
     * repeat.
     */
    private val pendingTasks = HashSet<TaskInfo>()
    private var ready = false


    /**
     * Carries the scheduling input plus timing fields that StartupTaskRunnable fills; the times
     * are SystemClock.elapsedRealtime milliseconds.
     */
    class TaskInfo {
        var name = ""
        var runType = RunType.IO
        var runnable: Runnable? = null

        var startTime: Long = 0
        var endTime: Long = 0
        var threadName: String = ""
    }

    /**
     * If the runnable throws, endTime and the cost log for that task are skipped.
     */
    private class StartupTaskRunnable(val task: TaskInfo, name: String) : NamedTask(name) {
        override fun execute() {
            task.threadName = Thread.currentThread().name
            task.startTime = SystemClock.elapsedRealtime()
            task.runnable?.run()
            task.endTime = SystemClock.elapsedRealtime()
            logTaskCost(task)
        }
    }

    private fun logTaskCost(task: TaskInfo) {
        if (!AppConfig2.logEnabled) {
            return
        }
        // The cost is end minus start: startTime 1000 and endTime 1250 give cost 250.
        NativeUtil.log("asyncTaskName: ${task.name} cost: ${task.endTime - task.startTime}, startTime: ${task.startTime}, endTime: ${task.endTime} at thread: ${task.threadName}")
    }

    private fun schedule(
        name: String,
        type: RunType,
        afterReady: Boolean,
        runnable: Runnable?
    ) {
        // A job is held only when it asks to wait and ready is false; otherwise it is dispatched
        // immediately.
        if (!ready && afterReady) {
            pendingTasks.add(
                TaskInfo().apply {
                    this.name = name
                    runType = type
                    this.runnable = runnable
                }
            )
        } else {
            runTask(
                TaskInfo().apply {
                    this.name = name
                    runType = type
                    this.runnable = runnable
                })
        }
    }

    private fun runTask(task: TaskInfo) {
        // A task with a null runnable is never dispatched.
        task.runnable?.apply {
            LightExecutor.dispatch(StartupTaskRunnable(task, task.name), task.runType)
        }
    }

    @JvmStatic
    fun init(app: Application, debug: Boolean, mainLauncher: Boolean) {
        // When mainLauncher is true, no job in this init is held.
        ready = mainLauncher

        schedule("SolibJson", RunType.IO, true) { loadSoLib() }

        schedule("fastLoginInitTaskRef", RunType.IO, true) { preLoadLogin() }

        schedule("initChatModule", RunType.IO, false) { initChat(app) }
    }

    private fun loadSoLib() {
        // Channels other than Google Play also load the FaceU bundle config and the stable
        // so-library config.
        SLMedia.init(StableSolibUtils.getModuleSoDir(null), UserSession.isGooglePlayChannel())
        if (!UserSession.isGooglePlayChannel()) {
            FaceUBundleUtils.loadBundleConfig()
            StableSolibUtils.loadStableSolibConfig()
        }

    }

    private fun preLoadLogin() {
        (SoulRouter.instance().service(ILoginService::class.java) as ILoginService).preGetPhone()
    }

    private fun initChat(app: Application) {
        StartupInitializer.initServices(app)
    }

    fun flushPendingTasks() {
        // ready is set first, so jobs scheduled from now on run immediately. The set is not
        // cleared, so a second call dispatches the same jobs again.
        ready = true
        pendingTasks.forEach {
            runTask(it)
        }
    }
}
