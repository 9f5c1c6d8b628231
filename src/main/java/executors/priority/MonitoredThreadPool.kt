package executors.priority

import android.os.SystemClock
import androidx.annotation.CallSuper
import androidx.annotation.GuardedBy
import androidx.annotation.IntRange
import androidx.annotation.Size
import app.executor.ext.RejectPolicyFactory
import app.executor.ext.getRunnableExtras
import app.executor.ext.getRunnableName
import app.executor.ext.getRunnableTag
import app.executor.ext.isTracked
import app.executor.ext.logInfoAsync
import app.executor.ext.printLog
import app.runmonitor.RunChipMonitor
import stats.TaskRecord
import cn.syvefen.lib.executors.ExecutorConfig
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.executors.conts.PolicyType
import cn.syvefen.lib.executors.monitor.RunChip
import cn.syvefen.lib.executors.run.MateThreadPriority
import cn.syvefen.lib.executors.run.base.ILightExecutor
import cn.syvefen.lib.executors.run.base.LightPrivilegedThreadFactory
import cn.syvefen.lib.executors.run.base.LightThreadFactory
import cn.syvefen.lib.executors.run.task.IQueuePriority
import task.TaskInfo as RunningTaskInfo
import task.RxRunnable
import java.util.concurrent.BlockingQueue
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.FutureTask
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.RunnableFuture
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import pool.hashcode.HashCodeTracker
import util.rejectionHandler

/**
 * A ThreadPool executor that can execute tasks with priority,
 * and can track tasks running status to made troubleshooting easier.
 *
 * @param[corePoolSize] The number of threads to keep in the pool, even if they are idle,
 * unless [allowCoreThreadTimeOut] is set.
 * Must >= 0;
 *
 * @param[maximumPoolSize] The maximum number of threads to allow in the pool.
 * Must >= [corePoolSize];
 *
 * @param[keepAliveTime] When the number of threads is >[corePoolSize],
 * this is the maximum time that excess idle threads will wait for new tasks
 * before terminating. A.K.A: No task, and should be killed;
 * if > 0 , will call [allowCoreThreadTimeOut]([true]).
 *
 * @param[unit] Used to measure [keepAliveTime];
 *
 * @param[workQueue] The queue to use for holding tasks before they are executed.
 * This queue will hold only the [Runnable] tasks submitted by the [execute] method.
 * Should be a priority queue(with comparator),
 * so we can sort tasks' order based on the tasks' priority.
 */
open class MonitoredThreadPool(
    @IntRange(from = 0) corePoolSize: Int,
    @IntRange(from = 1) maximumPoolSize: Int,
    @IntRange(from = 0) keepAliveTime: Long,
    unit: TimeUnit,
    workQueue: BlockingQueue<Runnable>,
    @Size(min = 3, max = 10) poolName: String,
    mateThreadPriority: MateThreadPriority = MateThreadPriority.NORMAL,
    policyType: PolicyType = PolicyType.ABORT,
    isDaemon: Boolean = false,
    isPrivileged: Boolean = false,
    rejectCallback: ((runnable: Runnable, executor: ThreadPoolExecutor?, pendingTaskList: List<RunningTaskInfo>, runningTaskList: List<RunningTaskInfo>) -> Unit)? = null
) : ThreadPoolExecutor(
    corePoolSize,/*Pool size.*/
    maximumPoolSize,/*More threads than [corePoolSize], means too many tasks*/
    keepAliveTime,/*Max time of extra threads survive*/
    unit,/*Used to measure [keepAliveTime]*/
    workQueue,/*Task queue for buffer. Should be [PriorityBlockingQueue]*/
    if (isPrivileged)
        LightPrivilegedThreadFactory(poolName, mateThreadPriority.tId, isDaemon)
    else
        LightThreadFactory(poolName, mateThreadPriority.tId, isDaemon),
    rejectionHandler(poolName, policyType, rejectCallback)
), ILightExecutor {

    /**
     * Name of this thread pool.
     */
    private val poolName: String

    /**
     * Priority of this thread pool.
     */
    private val priority: MateThreadPriority

    /**
     * Thread local data, used to store some time points during thread runs.
     */
    private val startTimes: ThreadLocal<Long?> = ThreadLocal<Long?>()

    /**
     * Total tasks finished without error.
     */
    private val completedCount: AtomicInteger = AtomicInteger(0)

    /**
     * Total failed tasks.
     */
    private val errorCount: AtomicInteger = AtomicInteger(0)

    //Wait times collected during the current 60s window.
    private val elapsedSamples = mutableListOf<Long>()
    private var windowStart = AtomicLong(0)

    /**
     * Pool use hashCode() to describe running tasks instead of runnable's ref.
     * Maybe some runnables refs are same,
     * but runnable objects must be unique in a special area in memory.
     * And, we cannot compute a pre-runnable's timeMillis
     * if run the same task instance again.
     */
    @GuardedBy("this") // guard to modify runningTasks
    private val runningTasks = ConcurrentHashMap<Int, RunningTaskInfo>()

    init {
        this.poolName = poolName
        priority = mateThreadPriority
        // The superclass is already built when this check runs, but registration has not happened
        // yet, so a refused pool is never added to HashCodeTracker.
        if (mateThreadPriority == MateThreadPriority.MATCH_POOL) {
            throw IllegalArgumentException("Don't set 'MatchPool' as the thread pool's priority.")
        }
        HashCodeTracker.addPoolHashcode(poolName, hashCode())
        // ThreadPoolExecutor rejects allowCoreThreadTimeOut(true) with IllegalArgumentException
        // unless the keep-alive time is above zero, so the flag is set only for a positive
        // keepAliveTime. Once set, idle core threads also exit after that time.
        if (keepAliveTime > 0) {
            allowCoreThreadTimeOut(true)
        }
    }

    /**
     * Synchronized because worker threads call this concurrently and elapsedSamples is an
     * unsynchronized list. A windowStart of 0 means no window has started yet.
     */
    @Synchronized
    private fun recordElapsed(elapsed: Long) {
        // 第一次触发，初始化起始时间
        if (windowStart.get() == 0L) {
            windowStart.set(SystemClock.uptimeMillis())
        }

        // The sample is added before the window check, so the call that crosses the 60s boundary
        // is included in the report it triggers.
        elapsedSamples.add(elapsed)

        //check interval
        if (SystemClock.uptimeMillis() - windowStart.get() < TimeUnit.SECONDS.toMillis(60)) {
            return
        }

        // Reset window start
        windowStart.set(SystemClock.uptimeMillis())

        //check pool
        val kind = if (corePoolSize <= 1 && maximumPoolSize <= 1) {
            "Single"
        } else {
            "Multi"
        }

        //count for the pool's average take time.
        val count = elapsedSamples.size
        // The list is never empty here because a sample was just added. average() gives a Double
        // and toLong() truncates it: waits of 100 and 101 give 100.5, which is reported as 100
        // with a count of 2.
        val average = elapsedSamples.average().toLong()
        elapsedSamples.clear()

        //call back for method one minute since recorded.
        LightExecutor.scheduleCallback?.invoke(poolName, average, kind, count)
    }

    /**
     * Check out whether use priority interface or not.
     * If the runnable with priority, matching queue should be [PriorityBlockingQueue].
     */
    private fun checkPriorityQueue(runnable: Runnable) {
        if (runnable is IQueuePriority && queue !is PriorityBlockingQueue<Runnable>) {
            LightExecutor.warningCallback?.invoke("Expect Priority, but not the priority queue.")
        }
    }

    /**
     * Returns how long the runnable waited since it was created, or -1 if unknown.
     * Long waits are logged and reported; every wait time is collected for the pool statistics.
     */
    private fun checkWaitTime(runName: String?, runnable: Runnable): Long {
        //Wait time
        val createTime = PriorityRunnables.getRunnableCreateTime(runnable)
        // When no create time was recorded, this returns -1 and leaves the statistics untouched.
        // beforeExecute then stores costSeconds as 0, since -1 / 1000 truncates to 0.
        if (createTime <= 0) {
            return -1
        }
        val waitDuring = SystemClock.uptimeMillis() - createTime

        // When wait too long to run in thread pool.
        if (ExecutorConfig.monitorEnabled && waitDuring > 5000L) {
            // Waits over 5000 ms are always logged while monitoring is on. The warning callback
            // fires only for untracked runnables with a non-blank tag.
            val waitLog = "Pool:${poolName} runnable waiting too much:${waitDuring}"
            printLog(waitLog)
            if (!runnable.isTracked()) {
                if (!runnable.getRunnableTag().isNullOrBlank()) {
                    LightExecutor.warningCallback?.invoke("$runName Pool:${poolName} Cost too much to wait:$waitDuring")
                }
            }
        }

        if (ExecutorConfig.monitorEnabled){
            LightExecutor.defaultConfig()?.let {
            }
        }

        //record the take time of these run.
        recordElapsed(waitDuring)
        return waitDuring
    }

    /**
     * Post a runnable event to main thread and report the event.
     *
     * @param poolName name of the thread pool that executing this task
     * @param runName  name of task that was executing
     * @param elapseMillis elapseMillis the time spent on executing the task. Unit: Millis
     */
    private fun postMonitor(poolName: String, runName: String?, isRxTask: Boolean, elapseMillis: Long?) {
        // The threshold checks run later on the handler's thread rather than inside this hook.
        RejectPolicyFactory.handler.post(PoolMonitorTask(elapseMillis, this, poolName, runName, isRxTask))
    }

    @CallSuper
    override fun afterExecute(runnable: Runnable, throwable: Throwable?) {
        //清除当前任务信息
        runningTasks.remove(runnable.hashCode())
        if (!ExecutorConfig.monitorEnabled) {
            if (runnable is FutureTask<*> && runnable.isDone && !runnable.isCancelled) {
                try {
                    runnable.get()
                } catch (ex: Exception) {
                    LightExecutor.exceptionCallback?.invoke("NormalPool Runnable Error", ex)
                }
            }
            return
        }
        val runName = runnable.getRunnableTag()
        var isCancel = false
        when {
            (throwable != null) -> {
                errorCount.getAndIncrement()
                TaskRecord(
                    poolName = poolName,
                    hash = runnable.hashCode(),
                    tag = runnable.getRunnableTag(),
                    isRxTask = runnable is RxRunnable && runnable.isRxTask,
                    isError = true
                )
                LightExecutor.defaultConfig()?.let {
                }

                logInfoAsync("*Normal* $runName Happens Errors:${throwable.message}")
            }
            (runnable is FutureTask<*>) -> {
                // ThreadPoolExecutor passes a null throwable for a FutureTask because the future
                // captures its own failure. The get() below rethrows that failure as
                // ExecutionException, and it does not block because isDone is already true.
                when {
                    //test the future task result.
                    runnable.isDone && !runnable.isCancelled -> {
                        try {
                            //get result, ignored.
                            runnable.get()

                            //normal task, record
                            completedCount.getAndIncrement()
                            TaskRecord(
                                poolName = poolName,
                                hash = runnable.hashCode(),
                                tag = runnable.getRunnableTag(),
                                isRxTask = runnable is RxRunnable && runnable.isRxTask,
                                isError = false
                            )
                            LightExecutor.defaultConfig()?.let {
                            }

                        } catch (ex: Exception) {
                            errorCount.getAndIncrement()

                            //If catch here, means runnable caught an error.
                            //We can only print the caught error.
                            if (ExecutorConfig.monitorEnabled) {
                                TaskRecord(
                                    poolName = poolName,
                                    hash = runnable.hashCode(),
                                    tag = runnable.getRunnableTag(),
                                    isRxTask = runnable is RxRunnable && runnable.isRxTask,
                                    isError = true
                                )
                                LightExecutor.defaultConfig()?.let {
                                }
                                logInfoAsync("*Normal* $runName Happens Errors:${ex.message}")
                            } else {
                                LightExecutor.exceptionCallback?.invoke(
                                    "NormalPool Runnable Error",
                                    ex
                                )
                            }

                            // Marks the run chip as failed even though throwable is null.
                            isCancel = true
                        }
                    }
                    else -> {
                        //normal runnable, record
                        completedCount.getAndIncrement()
                        TaskRecord(
                            poolName = poolName,
                            hash = runnable.hashCode(),
                            tag = runnable.getRunnableTag(),
                            isRxTask = runnable is RxRunnable && runnable.isRxTask,
                            isError = false
                        )
                        LightExecutor.defaultConfig()?.let {
                        }

                    }
                }
            }
            else -> {
                //normal runnable, record
                completedCount.getAndIncrement()
                TaskRecord(
                    poolName = poolName,
                    hash = runnable.hashCode(),
                    tag = runnable.getRunnableTag(),
                    isRxTask = runnable is RxRunnable && runnable.isRxTask,
                    isError = false
                )
                LightExecutor.defaultConfig()?.let {
                }
            }
        }

        //timeMillis on the task execute.
        val startTimeFlag = startTimes.get()
        val timeSpent = System.nanoTime()
        val timeMillis = startTimeFlag?.let {
            TimeUnit.NANOSECONDS.toMillis(timeSpent - it)
        }

        // Post event to main thread.
        postMonitor(poolName = poolName, runName = runName, runnable.isTracked(), timeMillis)

        // Submit a run chip for this task.
        startTimeFlag?.let {
            RunChipMonitor.submit(RunChip(poolName, runName.orEmpty(), it, timeSpent, throwable != null || isCancel))
        }
    }

    /**
     * Final because init calls it during construction, and an override in a subclass would run
     * before that subclass's own fields are initialized.
     */
    final override fun allowCoreThreadTimeOut(value: Boolean) {
        super.allowCoreThreadTimeOut(value)
    }

    /**
     * Added behavior of new Runnable instance into the thread pool.
     * Some datas of watching this running task will be saved.
     * The currents time and the runnable's names.
     */
    @CallSuper
    override fun beforeExecute(t: Thread, runnable: Runnable) {
        //Check how long the task waited.
        val waitDuring = checkWaitTime(runnable.getRunnableTag(), runnable)

        //Save current task message.
        runningTasks[runnable.hashCode()] = RunningTaskInfo(
            tag = runnable.getRunnableTag(),
            name = runnable.getRunnableName(),
            costSeconds = (waitDuring / 1000),
            isRunning = true,
            startMillis = SystemClock.uptimeMillis(),
            isRxTask = false,
            extras = runnable.getRunnableExtras()
        )

        //the track data help task.
        if (ExecutorConfig.monitorEnabled) {
            // The start time is only stamped while monitoring is on, and afterExecute reads it
            // back on this thread.
            startTimes.set(System.nanoTime())
        } else {
            startTimes.remove()
        }
    }

    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    @CallSuper
    override fun execute(command: Runnable) {
        checkPriorityQueue(command)
        // The wrapper is what gets queued and what beforeExecute and afterExecute receive, so
        // runningTasks is keyed by its hashCode. The priority check only warns, and a mismatched
        // task still runs.
        super.execute(PriorityRunnables.wrapAndRecordCreateTime(command))
    }

    /**
     * Instead of calling [getQueue] to check out current pending tasks,
     * using the method this for watching current running tasks.
     *
     * @return List<RunningTaskInfo> means all running tasks info.
     */
    override val runningTaskList: MutableList<RunningTaskInfo> get() {
        //convert map to a info list.
        val taskInfo = mutableListOf<RunningTaskInfo>()
        // ConcurrentHashMap iteration is weakly consistent, so tasks that start or end meanwhile
        // may or may not appear.
        runningTasks.forEach { (hashcode, startParam) ->
            taskInfo.add(
                RunningTaskInfo(
                    tag = startParam.tag,
                    name = startParam.name,
                    costSeconds = startParam.costSeconds,
                    isRunning = startParam.isRunning,
                    startMillis = (SystemClock.uptimeMillis() - startParam.startMillis) / 1000,
                    isRxTask = startParam.isRxTask,
                    extras = startParam.extras
                )
            )
        }

        // toMutableList() returns a separate copy of the snapshot.
        return taskInfo.toMutableList()
    }

    /**
     * Final so the value registered with HashCodeTracker in init is the same one removed in
     * shutdown and shutdownNow.
     */
    final override fun hashCode(): Int {
        return super.hashCode()
    }

    @CallSuper
    override fun shutdown() {
        // completedTaskCount is ThreadPoolExecutor's own count, which includes tasks that failed,
        // unlike completedCount.
        val shutdownLog = String.format(
            "%s is going to shutdown. Executed tasks: %d, Running tasks: %d, Pending tasks: %d",
            poolName, completedTaskCount, activeCount, queue?.size ?: 0
        )

        //For log.
        logInfoAsync(shutdownLog)

        //Remove it.
        HashCodeTracker.removePoolHashcode(poolName, hashCode())
        // The pool is unregistered before super.shutdown(), and this runs on every call, including
        // repeats.
        super.shutdown()
    }

    @CallSuper
    override fun shutdownNow(): MutableList<Runnable> {
        val shutdownLog = String.format(
            "%s is going to immediately shutdown. Executed tasks: %d, Running tasks: %d, Pending tasks: %d",
            poolName, completedTaskCount, activeCount, queue?.size ?: 0
        )

        //For log.
        logInfoAsync(shutdownLog)

        //Remove it.
        HashCodeTracker.removePoolHashcode(poolName, hashCode())
        return super.shutdownNow()
    }

    @CallSuper
    override fun terminated() {
        super.terminated()

        //For monitor
        logInfoAsync("terminated")
    }

    @CallSuper
    override fun <T : Any?> newTaskFor(callable: Callable<T>?): RunnableFuture<T> {
        // A null task throws NullPointerException, as ThreadPoolExecutor requires, and the future
        // carries the pool's priority.
        return PriorityRunnables.toFutureTask(callable!!, priority)
    }

    @CallSuper
    override fun <T : Any?> newTaskFor(runnable: Runnable?, value: T): RunnableFuture<T> {
        // A null task throws NullPointerException, and the future carries the pool's priority.
        return PriorityRunnables.newFutureTask(runnable!!, value, priority)
    }

    @CallSuper
    override fun purge() {
        super.purge()

        //log .
        logInfoAsync("purge")
    }

    /**
     * The timer for the time-costly runnable execution.
     */
    class PoolMonitorTask(
        private val elapsedMs: Long?,
        private val pool: MonitoredThreadPool,
        private val poolName: String,
        private val runName: String?,
        private val isRxTask: Boolean
    ) : Runnable {

        override fun run() {
            // elapsedMs is null when beforeExecute ran with monitoring off, so there was no start
            // time to measure from.
            when {
                (elapsedMs == null) -> pool.logInfoAsync(
                    String.format(
                        "Invalid elapseMs from '%s-pool-monitor %s'",
                        poolName, runName
                    )
                )
                else -> {
                    when {
                        (isRxTask) -> {
                            // Rx tasks use a fixed 5000 ms threshold and are only logged.
                            if (elapsedMs > 5000L) {
                                pool.logInfoAsync("RxTask poolName:${poolName} runName:$runName Cost too much to run:$elapsedMs")
                            }
                        }
                        else -> {
                            //polling threshold time consuming judgment, 5000ms by default
                            val priorityCallback = LightExecutor.priorityCallback
                            // priorityCallback can give each pool its own threshold, and 5000 ms
                            // applies otherwise. With a limit of 3000, a 3200 ms run triggers
                            // delayCallback.
                            val limitMillis = if (priorityCallback != null) priorityCallback.invoke(poolName) else 5000
                            if (elapsedMs > limitMillis){
                                LightExecutor.delayCallback?.invoke(poolName,runName, elapsedMs, limitMillis)
                            }
                        }
                    }

                    LightExecutor.defaultConfig()?.let {
                    }
                }
            }
        }
    }
}
