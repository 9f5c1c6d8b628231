/*
 * Collects app launch timings into one protobuf AppLaunchMetrics builder: the process start time
 * at construction, one-shot SystemClock.elapsedRealtime marks for lifecycle, splash and ad
 * milestones, and lists of per-task and per-method durations. bootTaskStart runs the registered
 * tasks through a TaskManager and stores their overall start and end window.
 * startReportAppLaunchMetrics then either builds text lines (debug) or serializes the builder for
 * a reporter (non-debug), and drops the builder on every path. Once metricsBuilder is null, every
 * mark, setter and list append silently does nothing. Only the list appends hold the lock; the
 * single-field setters do not.
 */
package cn.quarolor.insight.launchpipeline.core

import android.app.Application
import android.os.Build
import android.os.Process
import android.os.SystemClock
import android.system.Os
import android.system.OsConstants
import applaunch.SAppLaunchModel.AnnotationMethod
import applaunch.SAppLaunchModel.AppLaunchMetrics
import applaunch.SAppLaunchModel.Task
import cn.quarolor.insight.launchpipeline.core.api.Api
import cn.quarolor.insight.launchpipeline.core.api.IAppLaunchReport
import app.process2.ProcessNameUtils
import java.io.File
import java.io.FileInputStream

class AppLaunchRecorder : Api {
    /**
     * The callback runs first and outside the lock, even when the builder is already null, so
     * listeners still see tasks that are no longer recorded.
     */
    fun recordTask(description: String, startTime: Long, endTime: Long) {
        singleTaskCompleteCallback?.let {
            it.invoke(description, startTime, endTime)
        }
        synchronized(lock) {
            metricsBuilder?.addInitTaskList(
                Task.newBuilder().apply {
                    setDescription(description)
                    setStartTime(startTime)
                    setEndTime(endTime)
                },
            )
        }
    }

    /**
     * Takes the value of the boot argument; once true, every later bootTaskStart call returns
     * immediately.
     */
    private var booted = false
    /**
     * Null means recording is off. It is set to null by bootTaskStart(boot = false) and by every
     * path of startReportAppLaunchMetrics, and nothing here ever recreates it.
     */
    private var metricsBuilder: AppLaunchMetrics.Builder? = AppLaunchMetrics.newBuilder()
    private var singleTaskCompleteCallback: ((String, Long, Long) -> Unit)? = null
    /**
     * Defaults to true until bootTaskStart sets it. In debug mode the report path never reaches
     * the reporter.
     */
    private var isDebug = true
    private var isMainProcess = true
    private var application: Application? = null
    private var self: AppLaunchRecorder? = this
    /**
     * Kept across non-boot runs so onRegistry fills it only once; a boot run clears it.
     */
    private var taskRegistry: TaskRegistry? = null
    /**
     * Guards appends to the task and method lists, which can come from several callers.
     */
    private val lock = Any()

    /**
     * Stores the process start time on the elapsedRealtime clock, which counts from boot, so later
     * marks can be subtracted from it. Any failure in the fallback yields -1.
     */
    init {
        val processStartTime: Long
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            processStartTime = Process.getStartElapsedRealtime()
        } else {
            // Field 22 of /proc/<pid>/stat holds the process start time in clock ticks
            processStartTime =
                try {
                    // Reads the first line and takes token index 21, then converts ticks to ms by
                    // multiplying by 1000 / CLK_TCK. For example, with CLK_TCK 100 the factor is
                    // 10, so 4523 ticks becomes 45230 ms.
                    FileInputStream(File("/proc/${Process.myPid()}/stat"))
                        .bufferedReader()
                        .use { it.readLine() }
                        .split(" ")[21]
                        .toLong()
                        .times((1000 / Os.sysconf(OsConstants._SC_CLK_TCK)))
                } catch (e: Exception) {
                    -1
                }
        }
        metricsBuilder?.apply {
            setProcessStartTime(processStartTime)
        }
    }

    /**
     * Replaces any earlier callback; passing null stops notifications.
     */
    override fun setSingeTaskCompleteBlock(singleTaskCompleteCallback: ((String, Long, Long) -> Unit)?) {
        this.singleTaskCompleteCallback = singleTaskCompleteCallback
    }

    override fun setLaunchOffsetTime(launchOffsetTime: Long) {
        metricsBuilder?.setLaunchOffsetTime(launchOffsetTime)
    }
    /**
     * A value of 0 means unset, so only the first call stores a time and later calls keep it. For
     * example, calls at 5000 and 7000 leave 5000. The mark methods below follow the same rule.
     */
    override fun markExtTryShow() {
        metricsBuilder?.run {
            if (extTryShow == 0L) {
                setExtTryShow(SystemClock.elapsedRealtime())
            }
        }
    }
    override fun markExtAdApiSuccess() {
        metricsBuilder?.run {
            if (extAdApiSuccess == 0L) {
                setExtAdApiSuccess(SystemClock.elapsedRealtime())
            }
        }
    }

    override fun markExtAdLoadSuccess() {
        metricsBuilder?.run {
            if (extAdLoadSuccess == 0L) {
                setExtAdLoadSuccess(SystemClock.elapsedRealtime())
            }
        }
    }
    override fun markExtLoadRenderSplash() {
        metricsBuilder?.run {
            if (extLoadRenderSplash == 0L) {
                setExtLoadRenderSplash(SystemClock.elapsedRealtime())
            }
        }
    }
    override fun markExtAdShowUIStart() {
        metricsBuilder?.run {
            if (extAdShowUIStart == 0L) {
                setExtAdShowUIStart(SystemClock.elapsedRealtime())
            }
        }
    }
    /**
     * A boolean with no first-call guard, so repeated calls just set true again.
     */
    override fun markExtAdHasShow() {
        metricsBuilder?.run {
            setExtAdHasShow(true)
        }
    }
    override fun markExtAdShowUIEnd() {
        metricsBuilder?.run {
            if (extAdShowUIEnd == 0L) {
                setExtAdShowUIEnd(SystemClock.elapsedRealtime())
            }
        }
    }
    override fun markExtAdFailed() {
        metricsBuilder?.run {
            if (extAdFailed == 0L) {
                setExtAdFailed(SystemClock.elapsedRealtime())
            }
        }
    }
    override fun markExtAdComplete() {
        metricsBuilder?.run {
            if (extAdComplete == 0L) {
                setExtAdComplete(SystemClock.elapsedRealtime())
            }
        }
    }

    override fun markExtMainOnCreate() {
        metricsBuilder?.run {
            if (extMainOnCreate == 0L) {
                setExtMainOnCreate(SystemClock.elapsedRealtime())
            }
        }
    }
    override fun markExtMainDoHeavenInit() {
        metricsBuilder?.run {
            if (extMainDoHeavenInit == 0L) {
                setExtMainDoHeavenInit(SystemClock.elapsedRealtime())
            }
        }
    }
    override fun markExtMainDoHeavenRunning() {
        metricsBuilder?.run {
            if (extMainDoHeavenRunning == 0L) {
                setExtMainDoHeavenRunning(SystemClock.elapsedRealtime())
            }
        }
    }
    override fun markExtMainInitViewsAndEvents() {
        metricsBuilder?.run {
            if (extMainInitViewsAndEvents == 0L) {
                setExtMainInitViewsAndEvents(SystemClock.elapsedRealtime())
            }
        }
    }
    override fun markExtMainDoLogin() {
        metricsBuilder?.run {
            if (extMainDoLogin == 0L) {
                setExtMainDoLogin(SystemClock.elapsedRealtime())
            }
        }
    }
    /**
     * Paired with processStartTime in the debug report to give the process-to-Application gap.
     */
    override fun markApplicationStartTime() {
        metricsBuilder?.run {
            if (applicationStartTime == 0L) {
                setApplicationStartTime(SystemClock.elapsedRealtime())
            }
        }
    }

    override fun markApplicationEndTime() {
        metricsBuilder?.run {
            if (applicationEndTime == 0L) {
                setApplicationEndTime(SystemClock.elapsedRealtime())
            }
        }
    }

    override fun markSplashEndTimeForAndroid() {
        metricsBuilder?.run {
            if (splashEndForAndroid == 0L) {
                setSplashEndForAndroid(SystemClock.elapsedRealtime())
            }
        }
    }

    override fun markFirstFrameRenderEndTime() {
        metricsBuilder?.run {
            if (firstFrameRenderEndTime == 0L) {
                setFirstFrameRenderEndTime(SystemClock.elapsedRealtime())
            }
        }
    }

    override fun markFirstInteractiveTime() {
        metricsBuilder?.run {
            if (firstInteractiveTime == 0L) {
                setFirstInteractiveTime(SystemClock.elapsedRealtime())
            }
        }
    }

    /**
     * Appends in call order and keeps duplicates; each entry becomes one "Core" line in the debug
     * report.
     */
    override fun addMethodCostTime(methodName: String, costTime: Long) {
        synchronized(lock) {
            metricsBuilder?.addAnnotationMethodList(
                AnnotationMethod.newBuilder()
                    .setMethodName(methodName)
                    .setCostTime(costTime))
        }
    }

    /**
     * Read without the lock; returns null once the builder has been cleared.
     */
    override fun getTaskList(): MutableList<Task>? = metricsBuilder?.initTaskListList

    override fun addExtList(taskList: List<Task>) {
        synchronized(lock) {
            metricsBuilder?.addAllInitTaskList(taskList)
        }
    }

    /**
     * Requires the application; at most one run with boot = true takes effect, and earlier runs
     * with boot = false may repeat.
     */
    override fun bootTaskStart(
        app: Application,
        isDebug: Boolean,
        boot: Boolean,
        threadExtName: String,
        isSync: Boolean,
        onRegistry: ((TaskRegistry) -> Unit)?,
    ) {
        val isCurrentProcess: Boolean
        if (booted) {
            return
        }
        this.isDebug = isDebug
        this.application = app
        // A run with boot = false leaves booted false, so a later call can still run.
        booted = boot
        isCurrentProcess = ProcessNameUtils.isCurrentProcess(app)
        isMainProcess = isCurrentProcess
        // Turns recording off for the rest of this instance's life; the tasks below still run.
        if (!boot) {
            metricsBuilder = null
        }
        // onRegistry is only invoked when a new registry is created. After a non-boot run the same
        // registry, with its tasks, is reused without calling onRegistry again.
        var registry = taskRegistry
        if (registry == null) {
            registry = TaskRegistry()
            taskRegistry = registry
            onRegistry?.invoke(registry)
        }
        val resolved = registry
        // Every registered task is handed to the manager in registry order before start.
        val taskManager = TaskManager(this.isDebug, threadExtName)
        val tasks = resolved.tasks
        for (task in tasks) {
            taskManager.addTask(task)
        }
        // The process check result, the boot flag, the debug flag and this recorder are passed on,
        // so tasks can report back through recordTask.
        taskManager.start(isCurrentProcess, booted, this.isDebug, self, isSync)
        // The manager's times are read before shutdown; they are dropped if the builder is null.
        setStartEndTimes(taskManager.startTime, taskManager.endTime)
        taskManager.shutdown()
        if (boot) {
            taskRegistry = null
        }
    }

    /**
     * Must be called after the marks are set; whatever happens, the builder is gone afterwards, so
     * a report is produced at most once.
     */
    override fun startReportAppLaunchMetrics(reporter: IAppLaunchReport?) {
        val builder = metricsBuilder
        if (isDebug && builder != null) {
            val appStartTime = builder.processStartTime
            val applicationStartTime = builder.applicationStartTime
            val applicationEndTime = builder.applicationEndTime
            val initTaskStartTime = builder.initTaskStartTime
            val initTaskEndTime = builder.initTaskEndTime
            val splashEndTimeForAndroid = builder.splashEndForAndroid
            val firstFrameRenderEndTime = builder.firstFrameRenderEndTime
            val annotationMethodList = builder.annotationMethodListList
            val initTaskList = builder.initTaskListList
            val processToApplicationLine = StringBuilder()
            processToApplicationLine.append("进程开始 -> Application 开始 = ")
            // Each phase is the difference of two elapsedRealtime values. For example, process
            // start 1000 and Application start 1180 give 180 ms; a mark never set stays 0 and
            // makes the difference negative.
            processToApplicationLine.append(applicationStartTime - appStartTime)
            processToApplicationLine.append(" ms")
            var applicationLine = StringBuilder()
            applicationLine.append("Application 开始 -> Application 结束 = ")
            applicationLine.append(applicationEndTime - applicationStartTime)
            applicationLine.append(" ms")
            var applicationToSplashLine = StringBuilder()
            applicationToSplashLine.append("Application 结束 -> Splash 结束 = ")
            applicationToSplashLine.append(splashEndTimeForAndroid - applicationEndTime)
            applicationToSplashLine.append(" ms")
            var allTasksLine = StringBuilder()
            allTasksLine.append("    所有 Task 执行完成 = ")
            allTasksLine.append(initTaskEndTime - initTaskStartTime)
            allTasksLine.append(" ms")
            for (annotationMethod in annotationMethodList) {
                val coreMethodLine = StringBuilder()
                coreMethodLine.append("    Core - ")
                coreMethodLine.append(annotationMethod.methodName)
                coreMethodLine.append(" = ")
                coreMethodLine.append(annotationMethod.costTime)
                coreMethodLine.append(" ms")
            }
            for (taskInfo in initTaskList) {
                val taskLine = StringBuilder()
                taskLine.append("    Task - ")
                taskLine.append(taskInfo.description)
                taskLine.append(" = ")
                // Task duration is its own end minus start, independent of the overall init task
                // window.
                taskLine.append(taskInfo.endTime - taskInfo.startTime)
                taskLine.append(" ms")
            }
            val splashToFirstFrameLine = StringBuilder()
            splashToFirstFrameLine.append("Splash 结束 -> 首帧 = ")
            splashToFirstFrameLine.append(firstFrameRenderEndTime - splashEndTimeForAndroid)
            splashToFirstFrameLine.append(" ms")
            val processToFirstFrameLine = StringBuilder()
            processToFirstFrameLine.append("进程开始 -> 首帧 = ")
            processToFirstFrameLine.append(firstFrameRenderEndTime - appStartTime)
            processToFirstFrameLine.append(" ms")
        }
        var application = application
        // Non-debug path: if the application is known and the process check fails, the metrics are
        // discarded without reporting.
        if (builder != null && !isDebug) {
            if (application != null) {
                if (!ProcessNameUtils.isCurrentProcess(application)) {
                    clearMetrics()
                    return
                }
            }
            if (reporter != null) {
                reporter.start("AppLaunchMonitor", metricsBuilder!!.build().toByteArray())
            }
            clearMetrics()
            return
        }
        // Reached in debug mode or when the builder was already null, and clears it as well.
        clearMetrics()
    }

    /**
     * Both setters are no-ops once recording is off.
     */
    private fun setStartEndTimes(startTime: Long, endTime: Long) {
        metricsBuilder?.setInitTaskStartTime(startTime)
        metricsBuilder?.setInitTaskEndTime(endTime)
    }

    /**
     * Stops all further recording; nothing in this class restores the builder.
     */
    private fun clearMetrics() {
        metricsBuilder = null
    }
}
