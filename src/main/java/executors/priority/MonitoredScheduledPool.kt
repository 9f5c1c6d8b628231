/*
 * Extends ScheduledThreadPoolExecutor with monitoring. It wraps each scheduled task, tracks
 * running tasks, measures queue wait and run time, and reports them through LightExecutor
 * callbacks. For a one-shot task, schedule records the delay in delayMicros before calling
 * super.schedule. The superclass then calls decorateTask, which consumes that entry and wraps the
 * future with a name. On the worker thread, beforeExecute measures the wait and registers the task
 * in runningTasks. afterExecute then removes it, records the outcome, posts an ElapsedCheckTask
 * and submits a RunChip. submit goes through schedule with zero delay, so it takes the same path.
 */
package executors.priority

import android.os.SystemClock
import android.util.SparseLongArray
import androidx.annotation.CallSuper
import androidx.annotation.GuardedBy
import app.executor.ext.RejectPolicyFactory
import app.executor.ext.getRunnableExtras
import app.executor.ext.getRunnableName
import app.executor.ext.getRunnablePriority
import app.executor.ext.getRunnableTag
import app.executor.ext.getCallableTag
import app.executor.ext.isTracked
import app.executor.ext.logInfoAsync
import app.executor.ext.printLog
import app.runmonitor.RunChipMonitor
import cn.syvefen.lib.executors.ExecutorConfig
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.executors.conts.PolicyType
import cn.syvefen.lib.executors.monitor.RunChip
import cn.syvefen.lib.executors.run.MateThreadPriority
import cn.syvefen.lib.executors.run.base.ILightExecutor
import cn.syvefen.lib.executors.run.base.LightPrivilegedThreadFactory
import cn.syvefen.lib.executors.run.base.LightThreadFactory
import stats.TaskRecord
import executors.task.DelayedTask
import task.TaskInfo as RunningTaskInfo
import task.RxRunnable
import executors.priority.PriorityRunnables.createNamedCallable
import executors.priority.PriorityRunnables.wrapScheduledFuture
import util.rejectionHandler
import org.jetbrains.annotations.Contract
import pool.hashcode.HashCodeTracker
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Future
import java.util.concurrent.FutureTask
import java.util.concurrent.RunnableScheduledFuture
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

/**
 * 给[ScheduledThreadPoolExecutor]增加任务监控
 * 这会使性能有所损失，因为Runnable对象会被适配器包装。且自带优先级调度能力。
 *
 * 构造一个调度型线程池。(方法列表与ScheduledThreadPoolExecutor基本一样)
 * 额外提供[getRunningTaskList] 方法暴露当前正在运行的任务列表
 */
class MonitoredScheduledPool(
    @androidx.annotation.IntRange(from = 1) corePoolSize: Int,
    @androidx.annotation.Size(min = 3, max = 10) poolName: String,
    isDaemon: Boolean = false,
    policyType: PolicyType = PolicyType.ABORT,
    mateThreadPriority: MateThreadPriority = MateThreadPriority.NORMAL,
    isPrivileged: Boolean = false,
    rejectCallback: ((Runnable, ThreadPoolExecutor?, List<RunningTaskInfo>, List<RunningTaskInfo>) -> Unit)? = null
) : ScheduledThreadPoolExecutor(
    corePoolSize, if (isPrivileged) LightPrivilegedThreadFactory(
        poolName,
        mateThreadPriority.tId,
        isDaemon = isDaemon
    )
    else LightThreadFactory(poolName, mateThreadPriority.tId, isDaemon = isDaemon),
    rejectionHandler(poolName, policyType, rejectCallback)
), ILightExecutor {

    private val poolName = poolName
    /**
     * Fallback priority for submit when the task carries none. This is why MATCH_POOL is rejected
     * in init.
     */
    private val priority = mateThreadPriority

    // 记录每个执行的开始纳秒
    private val startNanos = ThreadLocal<Long>()
    /**
     * Both counters are only incremented on the debug path of afterExecute.
     */
    private val completedCount = AtomicInteger(0)
    private val errorCount = AtomicInteger(0)
    /**
     * Keyed by the hashCode of the task handed to super.schedule. The value is the delay in
     * microseconds, with negative delays clamped to 0. An entry lives only from schedule until
     * decorateTask deletes it, so its presence marks a task to decorate.
     */
    private val delayMicros = SparseLongArray()

    init {
        if (mateThreadPriority == MateThreadPriority.MATCH_POOL) {
            throw IllegalArgumentException("Don't set 'MatchPool' as the thread pool's priority.")
        }
        // Core threads also time out after 15 idle seconds, so an idle pool can shrink to zero
        // threads.
        setKeepAliveTime(15L, TimeUnit.SECONDS)
        allowCoreThreadTimeOut(true)
        // Registered under the final hashCode, so shutdown and shutdownNow can remove the same
        // pool name and hash pair.
        HashCodeTracker.addPoolHashcode(poolName, hashCode())
    }

    /**
     * Wait samples buffered between reports. Only recordWaitTime touches the list, under the
     * instance lock.
     */
    private val waitTimes = mutableListOf<Long>()
    private var lastReportTime = AtomicLong(0L)

    /**
     * Batches wait samples into windows of about 60 seconds. Example: the first sample at uptime
     * 1000 starts the window, and samples up to 60999 are only buffered. A sample at 61000 is
     * added, then the sum and count of every buffered sample are reported, and a new window
     * starts.
     */
    @Synchronized
    private fun recordWaitTime(waitMillis: Long) {
        if (lastReportTime.get() == 0L) {
            lastReportTime.set(SystemClock.uptimeMillis())
        }
        waitTimes.add(waitMillis)
        if (SystemClock.uptimeMillis() - lastReportTime.get() < TimeUnit.SECONDS.toMillis(60L)) {
            return
        }
        lastReportTime.set(SystemClock.uptimeMillis())
        // Reported as multi when either the core or maximum size exceeds one.
        val type = if (corePoolSize > 1 || maximumPoolSize > 1) "MultiSchedule" else "SingleSchedule"
        val count = waitTimes.size
        val totalTime = waitTimes.sum()
        waitTimes.clear()
        LightExecutor.scheduleCallback?.invoke(poolName, totalTime, type, count)
    }

    // 不一定是RunnableScheduledFuture但都要实现DelayedTask
    private fun measureWaitTime(rName: String?, runnable: Runnable): Long {
        // Wait equals the time since creation minus the requested delay. Example: created at
        // uptime 10000 with delayMillis 2000 and started at 12300 gives 300 ms. Without a creation
        // time, or when the task is not a DelayedTask, it returns -1 and records nothing.
        val createTime = PriorityRunnables.getRunnableCreateTime(runnable)
        if (createTime <= 0) {
            return -1
        }
        if (runnable !is DelayedTask) {
            return -1
        }

        val waitMillis = (SystemClock.uptimeMillis() - createTime) - runnable.delayMillis
        // Only waits over 5000 ms are logged in debug mode. The debug callback also needs an
        // untracked task with a non-blank tag.
        if (ExecutorConfig.debugEnabled && waitMillis > 5000) {
            printLog("*scheduled* Pool:${poolName} runnable waiting too much:" + waitMillis)
            if (!runnable.isTracked() && !rName.isNullOrBlank()) {
                LightExecutor.debugCallback?.invoke(
                    "*scheduled* ${poolName} ${rName} Cost too much to wait" + ":" + waitMillis
                )
            }
        }
        if (ExecutorConfig.debugEnabled) {
            LightExecutor.defaultConfig()?.let { }
        }
        recordWaitTime(waitMillis)
        return waitMillis
    }

    /**
     * The threshold check runs as a separate Runnable posted to RejectPolicyFactory.handler, not
     * on the worker thread.
     */
    private fun postElapsedMonitor(poolName: String, runName: String?, isRxTask: Boolean, elapseMs: Long?) {
        RejectPolicyFactory.handler.post(
            ElapsedCheckTask(
                elapseMs,
                this,
                poolName,
                runName,
                isRxTask
            )
        )
    }

    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    /**
     * Final because the registry key from init must match the one removed on shutdown.
     */
    final override fun hashCode(): Int {
        return super.hashCode()
    }

    @CallSuper
    override fun purge() {
        super.purge()
        logInfoAsync("*Scheduled* purge")
    }

    @CallSuper
    override fun shutdown() {
        // Counters are captured before super.shutdown() so they describe the pool at the moment of
        // the call.
        val msg = String.format(
            "*Scheduled* %s is going to shutdown. Executed tasks: %d, Running tasks: %d, Pending tasks: %d",
            poolName,
            completedTaskCount,
            activeCount,
            queue?.size ?: 0
        )
        logInfoAsync(msg)
        HashCodeTracker.removePoolHashcode(poolName, hashCode())
        super.shutdown()
    }

    @CallSuper
    override fun shutdownNow(): MutableList<Runnable> {
        val msg = String.format(
            "*Scheduled* %s is going to immediately shutdown. Executed tasks: %d, Running tasks: %d, Pending tasks: %d",
            poolName,
            completedTaskCount,
            activeCount,
            queue?.size ?: 0
        )
        logInfoAsync(msg)
        HashCodeTracker.removePoolHashcode(poolName, hashCode())
        return super.shutdownNow()
    }

    @CallSuper
    override fun beforeExecute(thread: Thread, runnable: Runnable) {
        // The tag is also used as the name passed to the wait-time debug messages.
        val rName = runnable.getRunnableTag()
        // A -1 result becomes costSeconds 0, because Long division truncates toward zero.
        val waitMillis = measureWaitTime(rName, runnable)
        val taskInfo = RunningTaskInfo(
            tag = runnable.getRunnableTag(),
            name = runnable.getRunnableName(),
            costSeconds = waitMillis / 1000,
            isRunning = true,
            startMillis = SystemClock.uptimeMillis(),
            isRxTask = false,
            extras = runnable.getRunnableExtras()
        )
        // Keyed by the runnable's hashCode, which afterExecute uses to remove the entry. Two
        // running tasks with the same hash would overwrite each other here.
        runningTasks[runnable.hashCode()] = taskInfo
        // beforeExecute and afterExecute run on the same worker thread, so the ThreadLocal pairs
        // them. Removing it when debug is off clears a value left by an earlier debug run.
        if (ExecutorConfig.debugEnabled) {
            startNanos.set(System.nanoTime())
        } else {
            startNanos.remove()
        }
    }

    override fun schedule(command: Runnable, delay: Long, unit: TimeUnit): ScheduledFuture<*> {
        // The delay must be stored before super.schedule, because decorateTask is called inside it
        // and looks up this hash.
        val newRunnable = PriorityRunnables.wrapIfNotAdapter(command)
        synchronized(delayMicros) {
            // SparseLongArray非线程安全，修改时加锁
            delayMicros.put(newRunnable.hashCode(), unit.toMicros(if (delay < 0) 0 else delay))
        }
        val ff = super.schedule(newRunnable, delay, unit)
        // delayMillis is set only after super.schedule() returns, because the decorated task
        // exists only then. It holds the delay converted to milliseconds.
        if (ff is DelayedTask) {
            ff.delayMillis = unit.toMillis(delay)
        }
        return ff
    }

    @Contract("null,_ -> fail; _,null -> fail; null,null -> fail")
    override fun scheduleAtFixedRate(command: Runnable, initialDelay: Long, period: Long, unit: TimeUnit): ScheduledFuture<*> {
        // The command is passed unwrapped and no delay is recorded, so decorateTask returns the
        // periodic future undecorated.
        return super.scheduleAtFixedRate(command, initialDelay, period, unit)
    }

    @Contract("null,_ -> fail; _,null -> fail; null,null -> fail")
    override fun scheduleWithFixedDelay(command: Runnable, initialDelay: Long, delay: Long, unit: TimeUnit): ScheduledFuture<*> {
        return super.scheduleWithFixedDelay(command, initialDelay, delay, unit)
    }

    override fun <V: Any?> schedule(callable: Callable<V>, delay: Long, unit: TimeUnit): ScheduledFuture<V> {
        // The wrapped callable's hash is stored, matching what decorateTask(callable, …) later
        // looks up.
        val newRunnable = PriorityRunnables.wrapCallable(callable)
        synchronized(delayMicros) {
            // SparseLongArray非线程安全，修改时加锁
            delayMicros.put(newRunnable.hashCode(), unit.toMicros(if (delay < 0) 0 else delay))
        }
        val ff = super.schedule(newRunnable, delay, unit)
        if (ff is DelayedTask) {
            ff.delayMillis = unit.toMillis(delay)
        }
        return ff
    }

    @CallSuper
    override fun afterExecute(runnable: Runnable, throwable: Throwable?) {
        // 补充runnable异常记录
        runningTasks.remove(runnable.hashCode())
        // Outside debug mode, the only work is surfacing failures. Futures of this executor
        // capture exceptions, so throwable is normally null. Calling get() on a done,
        // non-cancelled FutureTask rethrows the failure, which is then handed to the exception
        // callback.
        if (!ExecutorConfig.debugEnabled) {
            if (runnable is FutureTask<*> && runnable.isDone && !runnable.isCancelled) {
                try {
                    runnable.get()
                } catch (e: java.lang.Exception) {
                    LightExecutor.exceptionCallback?.invoke("SchedulePool Runnable Error", e)
                }
            }
            return
        }
        val rName = runnable.getRunnableTag()

        var isRunnableException = false
        // throwable is non-null only when the exception escaped the runnable itself rather than
        // being captured by a future.
        if (null != throwable) {
            errorCount.getAndIncrement()
            TaskRecord(
                poolName, runnable.hashCode(), runnable.getRunnableTag(),
                isRxTask = (runnable is RxRunnable && runnable.isRxTask), true
            )
            LightExecutor.defaultConfig()?.let { }
            logInfoAsync("*Scheduled* ${rName} Happens Errors:${throwable.message}")

        } else if (runnable is FutureTask<*>) {
            // Periodic futures are not done after a normal run, so each periodic run lands here
            // and counts as completed. Cancelled tasks also count as completed without error.
            if (runnable.isCancelled || !runnable.isDone) {
                completedCount.getAndIncrement()
                TaskRecord(
                    poolName, runnable.hashCode(), runnable.getRunnableTag(),
                    isRxTask = (runnable is RxRunnable && runnable.isRxTask), false
                )
                LightExecutor.defaultConfig()?.let { }
            } else {
                try {
                    // The task is done, so get() returns at once or throws the captured exception.
                    runnable.get()
                    completedCount.getAndIncrement()
                    TaskRecord(
                        poolName, runnable.hashCode(), runnable.getRunnableTag(),
                        isRxTask = false, false
                    )
                    LightExecutor.defaultConfig()?.let { }
                } catch (e: java.lang.Exception) {
                    isRunnableException = true
                    errorCount.getAndIncrement()
                    if (ExecutorConfig.debugEnabled) {
                        TaskRecord(
                            poolName, runnable.hashCode(), runnable.getRunnableTag(),
                            isRxTask = false, true
                        )
                        LightExecutor.defaultConfig()?.let { }
                        logInfoAsync("*Scheduled* ${rName} Happens Errors:${e.message}")
                    } else {
                        LightExecutor.exceptionCallback?.invoke("SchedulePool Runnable Error", e)
                    }
                }
            }


        } else {
            completedCount.getAndIncrement()
            TaskRecord(
                poolName, runnable.hashCode(), runnable.getRunnableTag(),
                isRxTask = (runnable is RxRunnable && runnable.isRxTask), false
            )
            LightExecutor.defaultConfig()?.let { }
        }
        // Null when debug was off as the task started. elapseMs is then null, ElapsedCheckTask
        // logs an invalid value, and no RunChip is sent.
        val beginNanos = startNanos.get()
        val newNanos = System.nanoTime()
        val elapseMs = beginNanos?.let {
            TimeUnit.NANOSECONDS.toMillis(newNanos - it)
        }
        startNanos.remove()
        // 线程监控
        postElapsedMonitor(poolName, rName, runnable.isTracked(), elapseMs)
        if (null != beginNanos) {
            val newChip = RunChip(
                poolName,
                rName ?: "",
                beginNanos,
                newNanos,
                null != throwable || isRunnableException
            )
            RunChipMonitor.submit(newChip)
        }
    }

    // 仅包装经schedule登记过延迟的任务
    @Contract("null,_ -> fail; _,null -> fail; null,null -> fail")
    override fun <V : Any?> decorateTask(runnable: Runnable?, task: RunnableScheduledFuture<V>?): RunnableScheduledFuture<V> {
        // Only one-shot tasks registered by schedule are decorated; anything else keeps the
        // superclass task.
        if (runnable == null || task == null) throw NullPointerException()
        val rName = runnable.getRunnableTag()

        // Stored values are never negative, so -1 can only mean there is no entry.
        if (synchronized(delayMicros) { delayMicros.get(runnable.hashCode(), -1) } == -1L) {
            return task
        }
        // SparseLongArray非线程安全，修改时加锁
        synchronized(delayMicros) {
            // Deleting the entry keeps the map from growing and stops a later task with the same
            // hash from matching a stale entry.
            delayMicros.delete(runnable.hashCode())
        }
        // Example: pool "io" with tag "load" gives the name "io-load"; a blank tag gives just
        // "io".
        val newTask = task.wrapScheduledFuture("${poolName}${if (rName.isNullOrBlank()) "" else "-$rName"}")
        return newTask
    }

    @Contract("null,_ -> fail; _,null -> fail; null,null -> fail")
    override fun <V : Any?> decorateTask(callable: Callable<V>?, task: RunnableScheduledFuture<V>?): RunnableScheduledFuture<V> {
        if (callable == null || task == null) throw NullPointerException()
        val rName = callable.getCallableTag()

        // Same marker check as the Runnable overload, keyed by the wrapped callable registered in
        // schedule.
        if (synchronized(delayMicros) { delayMicros.get(callable.hashCode(), -1) } == -1L) {
            return task
        }
        // SparseLongArray非线程安全，修改时加锁
        synchronized(delayMicros) {
            delayMicros.delete(callable.hashCode())
        }
        val newTask = task.wrapScheduledFuture("${poolName}${if (rName.isNullOrBlank()) "" else "-$rName"}")
        return newTask
    }

    @CallSuper
    override fun terminated() {
        super.terminated()
        logInfoAsync("*Scheduled* terminated")
    }

    override fun <T> submit(task: Runnable, result: T?): Future<T?> {
        val rName = task.getRunnableTag()
        // A priority carried by the task wins over the pool's own.
        val priority = task.getRunnablePriority() ?: this@MonitoredScheduledPool.priority
        // 优先级实现
        return schedule(
            createNamedCallable(
                rName,
                priority,
                task,
                result,
                false
            ),
            0,
            TimeUnit.NANOSECONDS
        )
    }

    /**
     * Returns copies, so callers can't change the live map. The startMillis field here holds whole
     * seconds since start, not a timestamp. Example: started at uptime 10000 and read at 25500
     * gives 15.
     */
    override val runningTaskList: MutableList<RunningTaskInfo>
        get() {
            return runningTasks.map {
                RunningTaskInfo(
                    tag = it.value.tag,
                    name = it.value.name,
                    costSeconds = it.value.costSeconds,
                    isRunning = it.value.isRunning,
                    startMillis = (SystemClock.uptimeMillis() - it.value.startMillis) / 1000,
                    isRxTask = it.value.isRxTask,
                    extras = it.value.extras
                )
            }.toMutableList()
        }

    /**
     * A concurrent map, because worker threads add and remove entries while runningTaskList
     * iterates.
     */
    @GuardedBy("this")
    private val runningTasks: MutableMap<Int, RunningTaskInfo> =
        ConcurrentHashMap<Int, RunningTaskInfo>()

    /**
     * 检查上报已提交的单任务
     */
    class ElapsedCheckTask(
        elapseMs: Long?,
        monitoredScheduledThreadPoolExecutor: MonitoredScheduledPool,
        poolName: String,
        runName: String?,
        isRxTask: Boolean) : Runnable {
        private val elapseMillis = elapseMs
        private val pool = monitoredScheduledThreadPoolExecutor
        private val poolName = poolName
        private val runName = runName
        private val isRxTask = isRxTask

        override fun run() {
            if (elapseMillis == null) {
                pool.logInfoAsync(
                    String.format(
                        "Invalid elapseMs from '%s-pool-monitor %s'",
                        poolName,
                        runName
                    )
                )
            } else {
                if (isRxTask) {
                    if (elapseMillis > 5000) {
                        pool.logInfoAsync(
                            "*Scheduled* RxTask poolName:$poolName runName:$runName Cost too much to run:$elapseMillis"
                        )
                    }
                } else {
                    // The threshold is looked up on each check, so the callback can change it per
                    // pool at runtime.
                    val config = LightExecutor.priorityCallback?.invoke(poolName) ?: 5000
                    if (elapseMillis > config) {
                        LightExecutor.delayCallback?.invoke(poolName, runName, elapseMillis, config)
                    }
                }
                LightExecutor.defaultConfig()?.let { }
            }
        }
    }
}
