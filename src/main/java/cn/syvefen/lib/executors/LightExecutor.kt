/*
 * Routes work to a set of executors held by one singleton: an io pool, a publish pool, a
 * computation pool, an immediate pool, a scheduled pool for delayed and fixed-rate work, a
 * low-priority background executor, a worker HandlerThread and the main-thread Handler. `dispatch`
 * can optionally count how often each task name runs, then picks a pool by `RunType`. Delayed and
 * fixed-rate tasks go to the scheduled pool, and their futures are kept as weak references keyed
 * by a generated id or by task name. The nested serial executor runs tasks one name at a time on
 * the immediate pool, and that pool hands its overflow to the io pool.
 */
package cn.syvefen.lib.executors

import android.os.AsyncTask
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import androidx.annotation.AnyThread
import androidx.annotation.CheckResult
import androidx.annotation.GuardedBy
import androidx.annotation.RestrictTo
import androidx.annotation.Size
import cn.syvefen.lib.executors.conts.AsyncConts
import cn.syvefen.lib.executors.conts.LevelType
import cn.syvefen.lib.executors.conts.PolicyType
import cn.syvefen.lib.executors.conts.RunType
import cn.syvefen.lib.executors.conts.SerialPolicy
import cn.syvefen.lib.executors.run.MateThreadPriority
import cn.syvefen.lib.executors.run.base.FlowExecutor
import cn.syvefen.lib.executors.scheduler.MainExecutor
import config.PoolConfig
import io.reactivex.Scheduler
import mainthread.HandlerMainExecutor
import policy.RunPolicy
import policy.ScheduledPolicy
import executors.priority.MonitoredThreadPool
import pool.PriorityHandlerThread
import pool.checkPolicy
import pool.cpuCores
import pool.ensureName
import pool.ensuredPriority
import pool.maxThreadCount
import pool.waitFor
import pool.wrapTask
import reactive.RxSchedulers
import stats.ExecuteRecord
import task.NamedTask
import task.TaskInfo
import track.Tracker
import util.info
import util.logInfo
import util.logWarn
import util.priority
import util.rejectionHandler
import java.lang.ref.WeakReference
import java.util.ArrayDeque
import java.util.Deque
import java.util.HashMap
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import javax.annotation.concurrent.NotThreadSafe
import javax.annotation.concurrent.ThreadSafe
import kotlin.Lazy
import kotlin.math.min

object LightExecutor {

    // When enabled, tasks of the same name executed too often are reported.
    private var trackingEnabled = false

    @Volatile
    @JvmStatic
    var startCallback: ((String, Int, Int) -> Unit)? = null
        private set

    @Volatile
    @JvmStatic
    var finishCallback: ((String, Int, Int) -> Unit)? = null
        private set

    @Volatile
    @JvmStatic
    var exceptionCallback: ((String, Throwable) -> Unit)? = null
        private set

    @Volatile
    @JvmStatic
    var throwableCallback: ((Throwable) -> Unit)? = null
        private set

    @Volatile
    @JvmStatic
    var failureCallback: ((String, String?, Throwable?, Int) -> Unit)? = null
        private set

    @Volatile
    @JvmStatic
    var scheduleCallback: ((String, Long, String, Int) -> Unit)? = null
        private set

    @Volatile
    @JvmStatic
    var delayCallback: ((String, String?, Long, Int) -> Unit)? = null
        private set

    @Volatile
    @JvmStatic
    var nameCallback: ((String, String) -> Unit)? = null
        private set

    /**
     * Called by the immediate pool's rejection handler with the rejected task lists, but only when
     * debug mode is off; in debug mode a warning is logged instead.
     */
    @Volatile
    @JvmStatic
    var overflowCallback: ((List<TaskInfo>?) -> Unit)? = null
        private set

    @Volatile
    @JvmStatic
    var warningCallback: ((String) -> Unit)? = null
        private set

    @Volatile
    @JvmStatic
    var debugCallback: ((String) -> Unit)? = null
        private set

    @Volatile
    @JvmStatic
    var priorityCallback: ((String) -> Int)? = null
        private set

    private val cpuCount = cpuCores()

    /**
     * Caps the thread count reported by `maxThreadCount()` at 30.
     */
    private val maxCoreThreads = min(maxThreadCount(), 30)

    /**
     * Takes the larger of `maxCoreThreads` and `cpuCount*2-1`, so the io pool's maximum is never
     * below its core size. For example, with 8 cores and a cap of 10, this gives max(10, 15) = 15.
     */
    private val maxPoolSize = if (maxCoreThreads < ((cpuCount * 2) - 1)) (cpuCount * 2) - 1 else maxCoreThreads

    /**
     * Reading through the Lazy means the pool is created on first use, not when the object loads.
     */
    private val computationExecutor: ExecutorService
        get() = computationLazy.value

    private val computationLazy: Lazy<ExecutorService> = lazy {
        // Uses half of `AsyncConts.CPU_COUNT` threads, with a floor of 1. For example, 1 CPU gives
        // 0, which is raised to 1, and 8 CPUs give 4.
        newScheduledPool(
            (AsyncConts.CPU_COUNT / 2).coerceAtLeast(1),
            "LigCT",
            MateThreadPriority.NORMAL
        )
    }

    private val continueExecutor: ScheduledExecutorService
        get() = continueLazy.value

    private val continueLazy: Lazy<ScheduledExecutorService> = lazy {
        // This pool backs both `executeInMainDelayed` and `scheduleAtFixedRate`, so despite the
        // first name those tasks run on these threads, not on the main thread.
        newScheduledExecutor(
            cpuCount,
            "LigCP",
            true
        )
    }

    private val immediateExecutor: ExecutorService
        get() = immediateLazy.value

    private val immediateLazy: Lazy<ExecutorService> = lazy {
        ImmediateExecutor()
    }

    /**
     * Created eagerly, but it only submits work to `immediateExecutor`, so the immediate pool is
     * created on its first serial task.
     */
    private val serialExecutor = MultiSerialExecutor()

    /**
     * The thread must be started inside `apply`, because `init` reads its looper to build
     * `workerHandler`, and `HandlerThread` has no looper before it starts.
     */
    private val workerThread: HandlerThread = PriorityHandlerThread(
        "LightHTing",
        MateThreadPriority.create(LevelType.NORMAL)
    ).apply {
        this.start()
    }

    /**
     * Assigned in `init` and not inline, because it needs the looper of the already started
     * `workerThread`.
     */
    private val workerHandler: Handler

    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    private val ioExecutorLazy: Lazy<ExecutorService> = lazy {
        // The io pool has core `cpuCount*2-1`, maximum `maxPoolSize` and a queue bounded at 1024,
        // so extra threads beyond the core are only made once 1024 tasks are waiting.
        newThreadPool(
            cpuCount  * 2 - 1,
            maxPoolSize,
            LinkedBlockingQueue(1024),
            15,
            "LigIO"
        )
    }

    private val publishExecutorLazy: Lazy<ExecutorService> = lazy {
        // The publish pool starts from `cpuCount` core threads and may grow to twice the io
        // maximum.
        newThreadPool(
            cpuCount,
            maxPoolSize * 2,
            LinkedBlockingQueue(1024),
            15,
            "LigPub"
        )
    }

    private val mainExecutorLazy: Lazy<MainExecutor> = lazy {
        HandlerMainExecutor(getMainHandler())
    }

    /**
     * Maps a task name to its recent run count; it is touched only in `dispatch`, and only while
     * tracking is on.
     */
    private val activeTasks = HashMap<String, ExecuteRecord>()

    /**
     * Holds the run policy registered per task name; `scheduleAtFixedRate` registers
     * `ScheduledPolicy` the first time it sees a name.
     */
    private val policies: MutableMap<String, RunPolicy> = ConcurrentHashMap()

    /**
     * Keyed by task name, so scheduling the same name again replaces and cancels the earlier
     * periodic future.
     */
    private val scheduledFutures: MutableMap<String, WeakReference<ScheduledFuture<*>>> = ConcurrentHashMap()

    /**
     * Keyed by the id that `idCounter` generates; the entry is removed when the delayed task
     * finishes or throws.
     */
    private val taskNames: MutableMap<String, String> = ConcurrentHashMap()

    private val delayedFutures: MutableMap<String, WeakReference<ScheduledFuture<*>>> = ConcurrentHashMap()

    private val taskCounters: MutableMap<String, AtomicInteger> = ConcurrentHashMap()

    /**
     * `incrementAndGet` is used, so the first id handed out is "1".
     */
    private val idCounter = AtomicInteger(0)

    private val keepAliveMillis = TimeUnit.SECONDS.toMillis(30L)

    private var lastClearTime = -1L

    private var threadCounters: MutableMap<String, AtomicLong> = ConcurrentHashMap()

    private val backgroundExecutor: ExecutorService = newExecutor(
        "BacSG",
        128,
        MateThreadPriority.LOW
    )

    /**
     * Runs after every property initializer above it, so `workerThread` has already started here.
     */
    init {
        workerHandler = Handler(workerThread.looper)
        // This cast throws ClassCastException if the platform's AsyncTask pool is not a
        // ThreadPoolExecutor.
        val executor = AsyncTask.THREAD_POOL_EXECUTOR as ThreadPoolExecutor

        // `allowCoreThreadTimeOut(true)` throws IllegalArgumentException when the keep-alive time
        // is not positive, so the call is made only when it is above 0.
        if (executor.getKeepAliveTime(TimeUnit.SECONDS) > 0L) {
            executor.allowCoreThreadTimeOut(true)
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @JvmStatic
    fun defaultConfig(): PoolConfig? {
        return null
    }

    @JvmStatic
    @AnyThread
    @CheckResult
    fun ioScheduler(): Scheduler = RxSchedulers.from(getIoExecutor())

    @JvmStatic
    @AnyThread
    @CheckResult
    fun singleScheduler(): Scheduler = RxSchedulers.single()

    /**
     * A delay of 0 runs the runnable right away when the caller is on the main thread, and posts
     * it otherwise. Any other delay always posts, and Handler treats a negative delay as 0, so it
     * is never run synchronously.
     */
    @JvmStatic
    fun runOnMainDelayed(delay: Long, runnable: Runnable) {
        runnable.let {
            if (delay == 0L) {
                (Looper.getMainLooper() != Looper.myLooper()).takeIf { isNotMainLooper ->
                    isNotMainLooper == true
                }?.let {
                    getMainHandler().post { runnable.run() }
                } ?: runnable.run()
            } else {
                mainHandler.postDelayed(runnable, delay)
            }
        }
    }

    @JvmStatic
    fun runBodyOnMain(body: () -> Unit) {
        Runnable {
            body()
        }.let {
            (Looper.getMainLooper() != Looper.myLooper()).takeIf { isNotMainLooper ->
                isNotMainLooper == true
            }?.let { _ ->
                getMainHandler().post(it)
            } ?: it.run()
        }
    }

    @JvmStatic
    fun postDelayedOnWorker(runnable: Runnable, delay: Long) {
        // To cancel with `removeFromWorker`, the caller must pass the same Runnable instance.
        workerHandler.postDelayed(runnable, delay)
    }

    @JvmStatic
    fun removeFromWorker(runnable: Runnable) {
        workerHandler.removeCallbacks(runnable)
    }

    @JvmStatic
    fun getWorkerHandler(): Handler = workerHandler

    fun getMainHandler(): Handler = mainHandler

    fun getIoExecutor(): ExecutorService = ioExecutorLazy.value

    @JvmStatic
    fun getPublishExecutor(): ExecutorService = publishExecutorLazy.value

    @JvmStatic
    fun getMainExecutor(): MainExecutor = mainExecutorLazy.value

    /**
     * Only removes posts that are still pending; it has no effect on a runnable that already ran
     * synchronously.
     */
    @JvmStatic
    fun removeFromMain(runnable: Runnable) = mainHandler.removeCallbacks(runnable)

    @JvmStatic
    @AnyThread
    @CheckResult
    fun computationScheduler(): Scheduler = RxSchedulers.from(computationExecutor)

    /**
     * Uses 1 to 30 threads with a 15-second keep-alive and a SynchronousQueue, which holds no
     * tasks. Each task needs a free or new thread, and once all threads are busy, further tasks go
     * to the rejection handler. Core time-out lets even the single core thread exit when idle.
     */
    @NotThreadSafe
    private class ImmediateExecutor : MonitoredThreadPool(
        1,
        30,
        15L,
        TimeUnit.SECONDS,
        SynchronousQueue<Runnable>(),
        "LigImP",
        MateThreadPriority.HIGH
    ) {
        init {
            allowCoreThreadTimeOut(true)
            // A rejected task is not dropped; it is re-executed on the io pool, so it still runs,
            // just without high priority.
            rejectedExecutionHandler = rejectionHandler(
                "LigImP",
                PolicyType.DISCARD,
                object : (Runnable, ThreadPoolExecutor?, List<TaskInfo>?, List<TaskInfo>?) -> Unit {
                    override fun invoke(
                        runnable: Runnable,
                        executor: ThreadPoolExecutor?,
                        tasks: List<TaskInfo>?,
                        extraTasks: List<TaskInfo>?
                    ) {
                        // Overflowed tasks are moved to the io pool.
                        getIoExecutor().execute(runnable)
                        if (ExecutorConfig.debugEnabled) {
                            defaultConfig()
                            this.logWarn(
                                "wow, 'ImmediateExecutor' has overflowed, and the task was moved to io."
                            )
                        } else {
                            overflowCallback?.invoke(tasks)
                        }
                    }
                }
            )
        }

        @RestrictTo(RestrictTo.Scope.SUBCLASSES)
        override fun execute(command: Runnable) {
            // The priority check only logs, and only in debug mode; a task of any priority is
            // still run. The three `submit` overloads below apply the same check.
            if (ExecutorConfig.debugEnabled && (command.priority() != MateThreadPriority.HIGH && command.priority() != MateThreadPriority.MATCH_POOL)) {
                this.logWarn(
                    "The immediate/serial runnable's (${command.info()}) priority should be 'high'."
                )
            }
            super.execute(command)
        }

        override fun submit(task: Runnable): Future<*> {
            if (ExecutorConfig.debugEnabled && (task.priority() != MateThreadPriority.HIGH && task.priority() != MateThreadPriority.MATCH_POOL)) {
                this.logWarn(
                    "The immediate/serial runnable's (${task.info()}) priority should be 'high'."
                )
            }
            return super.submit(task)
        }

        override fun <T : Any?> submit(task: Callable<T>): Future<T> {
            if (ExecutorConfig.debugEnabled && (task.priority() != MateThreadPriority.HIGH && task.priority() != MateThreadPriority.MATCH_POOL)) {
                this.logWarn(
                    "The immediate/serial callable's (${task.info()}) priority should be 'high'."
                )
            }
            return super.submit(task)
        }

        override fun <T : Any?> submit(task: Runnable, result: T): Future<T> {
            if (ExecutorConfig.debugEnabled && (task.priority() != MateThreadPriority.HIGH && task.priority() != MateThreadPriority.MATCH_POOL)) {
                this.logWarn(
                    "The immediate/serial callable's (${task.info()}) priority should be 'high'."
                )
            }
            return super.submit(task, result)
        }

    }

    @JvmStatic
    @AnyThread
    fun executeIo(command: NamedTask) {
        dispatch(command, RunType.IO)
    }

    /** Runs CPU-bound work (no blocking IO) on the computation pool. */
    @JvmStatic
    @AnyThread
    fun execute(command: NamedTask) {
        dispatch(command, RunType.COMPUTATION)
    }

    @JvmStatic
    @AnyThread
    fun executeImmediate(command: NamedTask) {
        dispatch(command, RunType.IMMEDIATE)
    }

    /**
     * When tracking is on, a name's record counts calls, and the count resets after 3000 ms from
     * the record's `lastTime`. `lastTime` changes only on reset, so the window is measured from
     * its start, not from the last call. For example, a first call at t=0 creates count 1; calls
     * at 0.5s, 1s, 1.5s and 2s bring it to 5, which fires an event, and a call at 3.5s resets it
     * to 0.
     */
    @JvmStatic
    @AnyThread
    fun dispatch(command: NamedTask, runType: RunType = RunType.IO) {
        if (trackingEnabled) {
            activeTasks[command.name]?.let { record ->
                val currentTime = System.currentTimeMillis()
                if (currentTime - record.lastTime > 3000L) {
                    record.lastTime = currentTime
                    record.count = 0
                } else {
                    record.count = record.count + 1
                    when (record.count) {
                        5, 10, 50 -> Tracker.onEvent(
                            "pef",
                            "execute_too_frequently",
                            "name",
                            command.name,
                            "times",
                            record.count.toString()
                        )
                    }
                }
            } ?: run {
                ExecuteRecord(
                    1,
                    System.currentTimeMillis()
                ).let { record ->
                    activeTasks[command.name] = record
                }
            }
        }
        when (runType) {
            RunType.IO -> getIoExecutor().execute(command)
            // Uses `submit` rather than `execute`, and the returned Future is discarded.
            RunType.IMMEDIATE -> immediateExecutor.submit(command)
            RunType.COMPUTATION -> computationExecutor.execute(command)
            else -> {}
        }
    }

    @JvmStatic
    @AnyThread
    @CheckResult
    fun executeInMainDelayed(runnable: NamedTask, delayMillis: Long): ScheduledFuture<*> {
        val uid = idCounter.incrementAndGet().toString()
        taskNames[uid] = runnable.name
        val newTask = object : NamedTask(runnable.name, runnable.tPriority, runnable.extra) {
            override fun execute() {
                try {
                    runnable.run()
                    taskNames.remove(uid)
                    delayedFutures.remove(uid)
                } catch (e: Exception) {
                    taskNames.remove(uid)
                    delayedFutures.remove(uid)
                    throw e
                }
            }
        }
        // The delay is always read as milliseconds here, unlike `scheduleAtFixedRate`, which takes
        // a unit.
        return continueExecutor.schedule(
            newTask,
            delayMillis,
            TimeUnit.MILLISECONDS
        ).also {
            delayedFutures[uid] = WeakReference(it)
        }
    }

    /**
     * `checkPolicy` returning -1 makes `require` throw IllegalArgumentException, and 1 only logs a
     * warning. A name seen for the first time gets `ScheduledPolicy` registered. The given `unit`
     * applies to both `initialDelayMillis` and `periodMillis`, whatever their names say.
     */
    @JvmStatic
    @AnyThread
    @CheckResult
    fun scheduleAtFixedRate(
        runnable: NamedTask,
        initialDelayMillis: Long,
        periodMillis: Long,
        unit: TimeUnit
    ): ScheduledFuture<*> {
        val runnableName = runnable.name
        val targetPolicy = policies[runnableName]
        if (targetPolicy != null) {
            val recommendedPolicy = ScheduledPolicy
            val result = checkPolicy(recommendedPolicy, targetPolicy)
            require(result != -1) {
                "Task:${runnableName} Mismatched scheduledPolicy, expect:$recommendedPolicy, but was:${policies[runnableName]}"
            }
            if (result == 1) {
                this.logInfo("Task:${runnableName} Risk Scheduled Policy:expect:$recommendedPolicy, but was:${policies[runnableName]}")
            }
        } else {
            policies[runnableName] = ScheduledPolicy
        }
        try {
            // Cancels, with interruption, the previous periodic future of the same name, if its
            // weak reference has not been cleared. This means only the latest one per name is
            // kept.
            scheduledFutures.remove(runnableName)?.get()?.cancel(true)
        } catch (e: InterruptedException) {
            // Ignored
        }
        // `ScheduledExecutorService` throws IllegalArgumentException when the period is not
        // positive.
        val future: ScheduledFuture<*> = continueExecutor.scheduleAtFixedRate(runnable, initialDelayMillis, periodMillis, unit)
        scheduledFutures[runnableName] = WeakReference(future)
        return future
    }

    @ThreadSafe
    private class MultiSerialExecutor : FlowExecutor {
        @GuardedBy("synchronize")
        private val queues: MutableMap<String, Deque<Runnable>> = hashMapOf()

        @GuardedBy("synchronize")
        private val running: MutableMap<String, Runnable?> = hashMapOf()

        @GuardedBy("synchronize")
        private val futures: MutableMap<String, WeakReference<Future<*>>> = hashMapOf()

        @Synchronized
        override fun execute(@Size(min = 3L, max = 10L) singleName: String, command: Runnable, serialPolicy: SerialPolicy) {
            command.ensureName()
            // The first task for a name creates its queue. A SerialPolicy other than the two
            // handled here runs nothing.
            if (queues.containsKey(singleName).not() || queues[singleName] == null) {
                queues[singleName] = ArrayDeque()
            }
            when (serialPolicy) {
                SerialPolicy.SEQUENCE -> executeSequence(singleName, command)
                SerialPolicy.ONLY -> executeOnly(singleName, command)
                else -> {}
            }
        }

        private fun executeSequence(@Size(min = 3L, max = 10L) singleName: String, runnable: Runnable) {
            // The wrapper calls `runNext` from the task itself, which keeps the chain going. If no
            // task for this name is running, the new one starts at once; otherwise it waits in the
            // deque until the running task calls `runNext`.
            val newRunnable = runnable.wrapTask {
                runNext(singleName)
            }
            queues[singleName]?.offer(newRunnable)
            if (running.containsKey(singleName).not() || running[singleName] == null) {
                runNext(singleName)
            }
        }

        private fun executeOnly(@Size(min = 3L, max = 10L) singleName: String, runnable: Runnable) {
            if (running.containsKey(singleName) && running[singleName] != null) {
                this.logInfo("Drop the runnable ${runnable.info()} because the same task is running.")
            } else {
                // The wrapper clears the running mark, which lets the next ONLY task of this name
                // be accepted.
                val newRunnable = runnable.wrapTask {
                    running[singleName] = null
                }
                running[singleName] = newRunnable
                val future = immediateExecutor.submit(newRunnable)
                futures[singleName] = WeakReference(future)
            }
        }

        // Starts the next queued runnable; it waits for the previous future when that one has not finished yet.
        @Synchronized
        private fun runNext(singleName: String) {
            // Once the deque is empty, `running` becomes null, so the next SEQUENCE task for this
            // name starts right away in `executeSequence`.
            running[singleName] = queues[singleName]?.poll()
            val runnable = running[singleName]
            if (runnable != null) {
                runnable.ensuredPriority()
                // When `runNext` is called from inside the previous task, that task's future is
                // usually not done yet. In that case the new task is wrapped to wait for it, so
                // two tasks of one name do not overlap.
                futures.remove(singleName).let {
                    val futureSource = it?.get()
                    if (futureSource != null && !futureSource.isDone) {
                        immediateExecutor.submit(runnable.waitFor(futureSource)).let { future ->
                            futures[singleName] = WeakReference(future)
                        }
                    } else {
                        immediateExecutor.submit(runnable).let { future ->
                            futures[singleName] = WeakReference(future)
                        }
                    }
                }
            }
        }
    }
}
