/*
 * Wraps Runnable and Callable tasks so an executor can record when each was queued, read back a
 * name, priority and extras, and turn them into FutureTask objects. Unwrapped tasks go through
 * wrapRunnable or wrapCallable, which pick an adapter by runtime type and return already-wrapped
 * values unchanged. recordCreateTime then stamps the uptime clock, and getRunnableCreateTime,
 * snapshotQueue and the name and priority getters read those fields back using the same kind of
 * type checks. The private adapters rename the worker thread and change its Java and Android
 * priority only for one run, restore both in finally, and skip all of this on the main looper
 * thread. The remaining helpers size thread pools and compare scheduling policies.
 */
package executors.priority

import android.os.Looper
import android.os.Process
import android.os.SystemClock
import androidx.annotation.CheckResult
import androidx.annotation.IntRange
import androidx.annotation.Size
import androidx.annotation.VisibleForTesting
import app.executor.ext.getRunnableDuration as getRunnableCreateTimeOf
import app.executor.ext.getRunnableExtras
import app.executor.ext.getRunnableName as getRunnableNameOf
import app.executor.ext.getRunnableTag
import app.executor.ext.logAsync
import app.schedule.policy.BasePolicy
import app.schedule.policy.DelayPolicy
import app.schedule.policy.DiscardOldFixedRatePolicy
import app.schedule.policy.DiscardOldPolicy
import app.schedule.policy.ExecutePolicy
import app.schedule.policy.FixedRateExpPolicy
import app.schedule.policy.GoExpPolicy
import app.schedule.policy.StopExpPolicy
import cn.syvefen.lib.executors.conts.AsyncConts
import cn.syvefen.lib.executors.run.MateThreadPriority
import cn.syvefen.lib.executors.run.task.CancellableTask
import cn.syvefen.lib.executors.run.task.IQueuePriority
import cn.syvefen.lib.executors.run.task.IQueuePriorityRunnable
import executors.wrapper.FutureTaskWrapper
import task.NamedTask
import executors.wrapper.PriorityCallable
import executors.wrapper.PriorityCallableWrapper
import executors.wrapper.PriorityFutureTask
import executors.wrapper.PriorityRunnableWrapper
import task.TaskInfo as QueueSnapshot
import executors.wrapper.ScheduledFutureWrapper
import io.reactivex.internal.schedulers.ExecutorScheduler
import io.reactivex.internal.schedulers.ScheduledDirectTask
import io.reactivex.internal.schedulers.ScheduledRunnable
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.FutureTask
import java.util.concurrent.RunnableScheduledFuture
import java.util.concurrent.ThreadPoolExecutor
import java.util.regex.Pattern
import javax.annotation.concurrent.ThreadSafe
import kotlin.math.max
import kotlin.math.min

/**
 * Holds no fields of its own; every call works only on its arguments and on fields of the adapters
 * and wrappers, so a task only has to be wrapped before its create time is stamped or read.
 */
@ThreadSafe
object PriorityRunnables {


    /**
     * 把[command].createTimeMillis设置为当前时间
     */
    @JvmStatic
    fun recordCreateTime(command: Runnable) {
        // Each supported branch stamps SystemClock.uptimeMillis, which does not advance during
        // deep sleep, so ages computed from it are uptime rather than wall time.
        when (command) {
            is PriorityRunnableWrapper -> command.createTimeMillis = SystemClock.uptimeMillis()
            is InnerRunnableAdapter -> command.setCreateTimeMillis2(SystemClock.uptimeMillis())
            is NamedTask -> command.createTimeMillis = SystemClock.uptimeMillis()
            is InnerExecutorWorkerAdapter -> command.setCreateTimeMillis3(SystemClock.uptimeMillis())
            is FutureTaskWrapper<*> -> command.createTimeMillis = SystemClock.uptimeMillis()
            else -> {
                // Unsupported types are only logged and keep whatever create time they had; a bare
                // rxjava2 ExecutorWorker gets an extra hint, because wrapRunnable would have
                // turned it into an InnerExecutorWorkerAdapter.
                logAsync(
                    "Note:${command.javaClass}:${command.getRunnableTag()} don't support, ${
                        if (command is ExecutorScheduler.ExecutorWorker) "ExecutorScheduler.ExecutorWorker was lost, and you need to wrap it." else ""
                    }"
                )
            }
        }
    }


    /**
     * 封装[command]，
     * 并把封装后对象的createTimeMillis设置为当前时间，
     * 返回封装后的对象
     */
    @JvmStatic
    @CheckResult
    fun wrapAndRecordCreateTime(command: Runnable): Runnable {
        // The stamp goes on whatever wrapRunnable returns, so for inputs returned unchanged
        // (InnerRunnableAdapter, NamedTask, FutureTaskWrapper) the original object's time is
        // overwritten, and a ScheduledRunnable falls into the logged branch.
        return wrapRunnable(command).also {
            recordCreateTime(it)
        }
    }


    /**
     * 把[commandOriWrap]转换为[InnerRunnableAdapter],
     * 在其[Runnable.run]的finally里调用[schedulerCallback]，并把createTimeMillis设置为当前时间
     * @param commandOriWrap  必须为[NamedTask]或[InnerRunnableAdapter]的实例
     * @param schedulerCallback 执行完后的回调
     * @return [InnerRunnableAdapter]
     */
    @JvmStatic
    @CheckResult
    fun wrapScheduled(commandOriWrap: Runnable, schedulerCallback: () -> Unit): Runnable {
        // The cast holds because wrapWithSchedulerCallback either builds a new
        // InnerRunnableAdapter or throws IllegalArgumentException first.
        return wrapWithSchedulerCallback(commandOriWrap, schedulerCallback).also {
            (it as InnerRunnableAdapter).setCreateTimeMillis2(SystemClock.uptimeMillis())
        }
    }


    /**
     * 把[runnable]封装为可记录创建时间的对象，已封装过的直接返回
     * @return 返回封装后的对象;
     */
    @JvmStatic
    @CheckResult
    private fun wrapRunnable(runnable: Runnable): Runnable {
        // Branch order decides the result when a value matches several types. Priority-aware tasks
        // are boxed in PriorityRunnableWrapper, values that already carry a create-time field come
        // back as they are, and anything else becomes an InnerRunnableAdapter with MATCH_POOL
        // priority, which keeps the pool thread's priority while it runs.
        return when (runnable) {
            /* mate的Runnable */
            is IQueuePriorityRunnable -> PriorityRunnableWrapper(
                runnable
            )
            /* mate的FutureTask */
            is PriorityFutureTask<*> -> PriorityRunnableWrapper(
                runnable
            )
            /* mate的其他Runnable */
            is IQueuePriority -> PriorityRunnableWrapper(
                runnable
            )
            /* 已封装过的Runnable */
            is InnerRunnableAdapter,
            is NamedTask -> {
                runnable
            }
            /* rxjava2 的ExecutorWorker */
            is ExecutorScheduler.ExecutorWorker -> {
                // Boxing the ExecutorWorker gives it a create-time field and an Rx- thread-name
                // prefix while it runs.
                InnerExecutorWorkerAdapter(
                    runnable
                )
            }
            /* rxjava2 的ScheduledRunnable以及已封装过的FutureTask */
            is ScheduledRunnable,
            is FutureTaskWrapper<*> -> {
                // These are returned as they are; a ScheduledRunnable therefore has no create-time
                // field here, and recordCreateTime only logs it.
                runnable
            }
            else -> {
                // EventBus tasks are matched by the package prefix of their class name and
                // labelled EventBus. All other tasks get a null name, which leaves the thread name
                // untouched when they run.
                if (runnable.javaClass.name.startsWith("org.greenrobot.eventbus.")) {
                    wrapNamed(runnable, "EventBus")
                } else {
                    wrapNamed(runnable, null)
                }
            }
        }
    }


    /**
     * 封装[callable]为[InnerCallableAdapter]，已封装过的直接返回
     * @param callable Callable
     */
    @JvmStatic
    @CheckResult
    fun <V> wrapCallable(callable: Callable<V>): Callable<V> {
        // InnerCallableAdapter refuses a PriorityCallable in its init, so such callables are
        // returned unchanged. Rx ScheduledDirectTask and ScheduledRunnable values get isRx, which
        // prefixes the worker thread name with Rx- during the call.
        return if (callable is PriorityCallable<*> || callable is InnerCallableAdapter<*>) {
            callable
        } else InnerCallableAdapter(
            name = null,
            priority = MateThreadPriority.MATCH_POOL,
            callable = callable,
            isRx = callable is ScheduledDirectTask || callable is ScheduledRunnable
        )

    }


    /**
     * 不是[InnerCallableAdapter]的[runnable]，进行封装。
     * @param runnable
     */
    @JvmStatic
    @CheckResult
    fun wrapIfNotAdapter(runnable: Runnable): Runnable {
        // Anything else goes through wrapRunnable, which itself returns already-wrapped values
        // unchanged.
        return if ((runnable as Any) !is InnerCallableAdapter<*>) {
            wrapRunnable(runnable)
        } else {
            runnable
        }
    }


    /**
     * 用[schedulerCallback]包裹commandOriWrap，run方法里且最后finally中调用[schedulerCallback]
     */
    @JvmStatic
    @CheckResult
    fun wrapWithSchedulerCallback(commandOriWrap: Runnable, schedulerCallback: () -> Unit): Runnable {
        // Both branches build a new HIGH-priority adapter around a lambda that runs the task and
        // then calls schedulerCallback in finally, so the callback fires even when the task
        // throws. Wrapping a lambda instead of the NamedTask keeps the adapter's init check from
        // rejecting it. Only the task's name carries over, not its priority.
        return if (commandOriWrap is NamedTask) {
            InnerRunnableAdapter(
                {
                    try {
                        commandOriWrap.run()
                    } finally {
                        schedulerCallback()
                    }
                },
                commandOriWrap.getName(),
                MateThreadPriority.HIGH
            )
        } else {
            // An InnerRunnableAdapter is unwrapped and its inner runnable is run directly, so
            // renaming and the priority change happen once, in the new adapter, instead of twice.
            if (commandOriWrap !is InnerRunnableAdapter) {
                throw IllegalArgumentException("The parameter 'runnable' must be the MateRunnable or InnerRunnableAdapter")
            }
            InnerRunnableAdapter(
                {
                    try {
                        commandOriWrap.getRunnable().run()
                    } finally {
                        schedulerCallback()
                    }
                },
                commandOriWrap.getName3(),
                MateThreadPriority.HIGH
            )
        }
    }


    /**
     * 先等待[future]完成，再执行[runnable]封装的任务
     */
    @JvmStatic
    @CheckResult
    fun wrapWithFuture(runnable: Runnable, future: Future<*>?): Runnable {
        // Only an InnerRunnableAdapter is accepted, so its inner runnable can be unwrapped and run
        // again under a new HIGH-priority adapter with the same name.
        if (runnable !is InnerRunnableAdapter) {
            throw IllegalArgumentException("The parameter 'runnable' must be the InnerRunnableAdapter")
        }
        return InnerRunnableAdapter(
            {
                // The worker thread blocks in get until future completes. A failure or
                // cancellation is only logged, and the task then runs in finally. If the worker
                // is interrupted, the interrupt status is kept and the task is skipped. A null
                // future lets it run at once.
                var interrupted = false
                try {
                    future?.get()
                } catch (e: InterruptedException) {
                    interrupted = true
                    Thread.currentThread().interrupt()
                    logAsync(throwable = e)
                } catch (e: Exception) {
                    logAsync(throwable = e)
                } finally {
                    if (!interrupted) {
                        runnable.getRunnable().run()
                    }
                }
            },
            runnable.getName3(),
            MateThreadPriority.HIGH
        )
    }


    /**
     * 比较两个策略：相同返回0，
     * [DelayPolicy]、[DiscardOldFixedRatePolicy]与对应的[ExecutePolicy]匹配时返回1，否则返回-1
     */
    @JvmStatic
    @CheckResult
    fun compareKinds(one: BasePolicy, other: BasePolicy): Int {
        // Returns 0 for equal policies, 1 when the two are of different kinds but match one of two
        // fixed pairings, and -1 otherwise. Example: DelayPolicy against an ExecutePolicy whose
        // repeatPolicy is DiscardOldPolicy and expPolicy is StopExpPolicy gives 1; the same
        // ExecutePolicy with FixedRateExpPolicy gives -1.
        if (one === other) {
            return 0
        }
        return if (one == DelayPolicy) {
            if (other is DiscardOldFixedRatePolicy) {
                -1
            } else {
                // Here other must be an ExecutePolicy, because the cast throws ClassCastException
                // for any other BasePolicy; the mirrored branch below has the same requirement for
                // one.
                val otherT = other as ExecutePolicy
                if (otherT.repeatPolicy == DiscardOldPolicy &&
                    otherT.expPolicy == StopExpPolicy
                ) {
                    1
                } else {
                    -1
                }
            }
        } else if (other == DelayPolicy) {
            if (one is DiscardOldFixedRatePolicy) {
                -1
            } else {
                val oneT = one as ExecutePolicy
                if (oneT.repeatPolicy == DiscardOldPolicy &&
                    oneT.expPolicy == StopExpPolicy
                ) {
                    1
                } else {
                    -1
                }
            }
        } else if (one == DiscardOldFixedRatePolicy) {
            // DiscardOldFixedRatePolicy pairs with an ExecutePolicy that has DiscardOldPolicy plus
            // FixedRateExpPolicy, giving 1; other must again be castable to ExecutePolicy.
            val otherT = other as ExecutePolicy
            if (otherT.repeatPolicy == DiscardOldPolicy &&
                otherT.expPolicy == FixedRateExpPolicy
            ) {
                1
            } else {
                -1
            }
        } else if (other == DiscardOldFixedRatePolicy) {
            val oneT = one as ExecutePolicy
            if (oneT.repeatPolicy == DiscardOldPolicy &&
                oneT.expPolicy == FixedRateExpPolicy
            ) {
                1
            } else {
                -1
            }
        } else if (one::class.java != other::class.java) {
            -1
        } else if (other !is ExecutePolicy) {
            -1
        } else if (one !is ExecutePolicy) {
            -1
        } else if (one.repeatPolicy != other.repeatPolicy) {
            -1
        } else {
            // At this point both are ExecutePolicy of the same class with the same repeatPolicy,
            // so the result rests on the exp policies. Two StopExpPolicy values give 0, and
            // StopExpPolicy against anything else gives -1. Any other exp policy is cast to
            // GoExpPolicy and gives 0 only for an equal nextDelayTimeMillis, for example 500 and
            // 500 but not 500 and 1000.
            val oneExpPolicy = one.expPolicy
            val otherExpPolicy = other.expPolicy
            if (oneExpPolicy is StopExpPolicy) {
                if (otherExpPolicy == StopExpPolicy) {
                    0
                } else {
                    -1
                }
            } else {
                if (otherExpPolicy == StopExpPolicy) {
                    -1
                } else {
                    oneExpPolicy as GoExpPolicy
                    otherExpPolicy as GoExpPolicy
                    if (oneExpPolicy.nextDelayTimeMillis != otherExpPolicy.nextDelayTimeMillis) {
                        -1
                    } else {
                        0
                    }
                }
            }
        }
    }

    /**
     * 检查[command]是否为[NamedTask]或[InnerRunnableAdapter]的实例，不是抛[IllegalArgumentException]
     * @param command
     */
    @JvmStatic
    fun checkWrapped(command: Runnable) {
        // A failure throws IllegalArgumentException through require; nothing is wrapped or
        // changed.
        require(command is NamedTask || command is InnerRunnableAdapter) { "The parameter 'runnable' must be the MateRunnable or InnerRunnableAdapter" }
    }


    /**
     * 根据cpu数计算线程池大小，最小为3
     */
    @JvmStatic
    @CheckResult
    fun computePoolSize(@IntRange(from = 1, to = 64) expectPool: Int = 64): Int {
        // Example: with CPU_COUNT 8 and the default 64 this gives max(3, min(9, 64)) = 9, and with
        // expectPool 4 it gives 4.
        return clampPoolSize(
            AsyncConts.CPU_COUNT,
            expectPool
        )
    }


    /**
     * 取cpuCount + 1与[expectPool]中较小的值，且不小于3
     * @param cpuCount
     * @param expectPool
     */
    @JvmStatic
    @VisibleForTesting
    fun clampPoolSize(@IntRange(from = 1) cpuCount: Int, @IntRange(from = 1, to = 64) expectPool: Int): Int {
        // The floor of 3 wins on small devices: cpuCount 1 gives min(2, 64) = 2, which is raised
        // to 3. The result exceeds expectPool only when expectPool is below 3.
        return max(3, min(cpuCount + 1, expectPool))
    }


    /**
     * Sizes an IO pool at twice the CPU count plus one, with no cap: 4 CPUs give 9 threads and 8
     * give 17.
     */
    @JvmStatic
    @VisibleForTesting
    fun calcIoPoolSize(@IntRange(from = 1L) cpuCount: Int): Int {
        return 2 * cpuCount + 1
    }

    /**
     * Reads the CPU count from AsyncConts on each call and passes it through calcIoPoolSize.
     */
    @JvmStatic
    @CheckResult
    fun getDefaultIoPoolSize(): Int {
        return calcIoPoolSize(AsyncConts.CPU_COUNT)
    }


    /**
     * 获取[callable]的名字，可能为空
     * @param V
     * @param callable
     */
    @JvmStatic
    @CheckResult
    fun <V> getCallableName(callable: Callable<V>): String? {
        // Only the three listed types carry a name, and any other Callable yields null.
        // PriorityCallable is tested before PriorityCallableWrapper, so a value that is both uses
        // the first branch.
        return when (callable) {
            is PriorityCallable<*> -> {
                callable.getRunnableName()
            }
            is PriorityCallableWrapper<*> -> {
                callable.getRunnableName()
            }
            is InnerCallableAdapter<*> -> {
                callable.getName2()
            }
            else -> {
                null
            }
        }
    }

    /**
     * 获取[callable]的优先级，可能为空
     * @param V
     * @param callable
     */
    @JvmStatic
    @CheckResult
    fun <V> getCallablePriority(callable: Callable<V>): MateThreadPriority? {
        // Null means the Callable's type is not one of the three known ones, unlike
        // getRunnablePriority, which falls back to MATCH_POOL.
        return when (callable) {
            is PriorityCallable<*> -> {
                callable.getRunnablePriority()
            }
            is PriorityCallableWrapper<*> -> {
                callable.getRunnablePriority()
            }
            is InnerCallableAdapter<*> -> {
                callable.getPriority2()
            }
            else -> {
                null
            }
        }
    }

    /**
     * 获取此[runnable]的创建时间，不是当前时间
     * @return 没有记录过创建时间时返回0
     */
    @JvmStatic
    @CheckResult
    fun getRunnableCreateTime(r: Runnable): Long {
        // Starts at 0, so types without a recorded time, including a plain
        // RunnableScheduledFuture, report 0. ScheduledFutureWrapper is tested before
        // RunnableScheduledFuture so that its own field is read. A plain RunnableScheduledFuture
        // is skipped silently, while every other unknown type is logged.
        var createTime = 0L
        when (r) {
            is PriorityRunnableWrapper -> {
                createTime = r.createTimeMillis
            }
            is InnerRunnableAdapter -> {
                createTime = r.getCreateTimeMillis2()
            }
            is NamedTask -> {
                createTime = r.createTimeMillis
            }
            is InnerExecutorWorkerAdapter -> {
                createTime = r.getCreateTimeMillis3()
            }
            is FutureTaskWrapper<*> -> {
                createTime = r.createTimeMillis
            }
            is ScheduledFutureWrapper<*> -> {
                createTime = r.createTimeMillis
            }
            is RunnableScheduledFuture<*> -> {
            }
            else -> {
                if (r is ExecutorScheduler.ExecutorWorker) {
                    logAsync(
                        "Note:ExecutorScheduler.ExecutorWorker was lost, need to be wrapped"
                    )

                } else {
                    logAsync(
                        "Note:${r.javaClass}:${r.getRunnableTag()}'track was lost."
                    )
                }
            }
        }
        return createTime
    }

    /**
     * Extras come only from PriorityCallable, NamedTask and FutureTaskWrapper.
     * InnerRunnableAdapter is matched first and yields null, as do threads and unknown types.
     */
    @JvmStatic
    @CheckResult
    fun getRunnableExtra(runnable: Runnable): Map<String, String>? {
        return when (runnable) {
            is InnerRunnableAdapter -> null
            is PriorityCallable<*> -> {
                runnable.getExtra()
            }
            is NamedTask -> {
                runnable.getExtra()
            }
            is Thread -> {
                null
            }
            is FutureTaskWrapper<*> -> {
                runnable.getExtra()
            }
            else -> {
                null
            }

        }
    }

    /**
     * A Thread passed as a task reports its own thread name, and types not listed here give null.
     */
    @JvmStatic
    @CheckResult
    fun getRunnableName(runnable: Runnable): String? {
        return when (runnable) {
            is InnerRunnableAdapter -> {
                runnable.getName3()
            }
            is PriorityCallable<*> -> {
                runnable.getRunnableName()
            }
            is NamedTask -> {
                runnable.getName()
            }
            is Thread -> {
                runnable.getName()
            }
            is FutureTaskWrapper<*> -> {
                // A FutureTaskWrapper without a name falls back to Rx when it was created for an
                // rx task; otherwise it gives null.
                runnable.getName() ?: if (runnable.isRx()) {
                    "Rx"
                } else {
                    null
                }
            }
            is ScheduledFutureWrapper<*> -> {
                runnable.getName()
            }
            else -> {
                null
            }
        }
    }

    /**
     * Unknown types, including ScheduledFutureWrapper, default to MATCH_POOL instead of null. A
     * Thread's numeric Java priority is mapped through createByThreadPriority.
     */
    @JvmStatic
    @CheckResult
    fun getRunnablePriority(runnable: Runnable): MateThreadPriority? {
        return when (runnable) {
            is InnerRunnableAdapter -> {
                runnable.getPriority3()
            }
            is PriorityCallable<*> -> {
                runnable.getRunnablePriority()
            }
            is NamedTask -> {
                runnable.getTPriority()
            }
            is Thread -> {
                MateThreadPriority.createByThreadPriority(runnable.priority)
            }
            is FutureTaskWrapper<*> -> {
                runnable.getPriority()
            }
            else -> {
                MateThreadPriority.MATCH_POOL
            }
        }
    }

    /**
     * 获取[runnable]的优先级的string描述
     *
     * 优先级为空时返回Null
     */
    @JvmStatic
    @CheckResult
    fun getPriorityName(runnable: Runnable): String? {
        // Any MateThreadPriority value other than these four also gives null.
        return when (getRunnablePriority(runnable)) {
            MateThreadPriority.HIGH -> "high"
            MateThreadPriority.NORMAL -> "normal"
            MateThreadPriority.LOW -> "low"
            MateThreadPriority.MATCH_POOL -> "matchPool"
            else -> null
        }
    }

    /**
     * 把queue里的Runnable转为 QueueSnapshot
     */
    @JvmStatic
    @CheckResult
    fun snapshotQueue(threadPoolExecutor: ThreadPoolExecutor?): List<QueueSnapshot>? {
        // A null executor gives null, not an empty list. Age is reported in whole seconds of
        // uptime: created at 5000 ms with uptime now 17500 ms gives (17500 - 5000) / 1000 = 12. A
        // create time of 0 or less gives -1, and the remaining fields are filled with the fixed
        // values false and -1.
        return threadPoolExecutor?.queue?.map {
            val createMillis = it.getRunnableCreateTimeOf()
            QueueSnapshot(
                it.getRunnableTag(),
                it.getRunnableNameOf(),
                if (createMillis <= 0) -1L else (SystemClock.uptimeMillis() - createMillis) / 1000,
                false,
                -1L,
                false,
                it.getRunnableExtras()
            )
        }
    }


    /**
     * 判断[runnable]是否为rx的task
     * @param runnable
     */
    @JvmStatic
    @CheckResult
    fun isRxTask(runnable: Runnable): Boolean {
        // Only a FutureTaskWrapper can report true, through its own rx flag. Every other type
        // reports false, including rx values that were never converted by newFutureTask or
        // toFutureTask.
        return when (runnable) {
            is InnerRunnableAdapter,
            is PriorityCallable<*>,
            is NamedTask,
            is Thread -> {
                false
            }
            is FutureTaskWrapper<*> -> {
                runnable.isRx()
            }
            is ScheduledFutureWrapper<*> -> {
                false
            }
            else -> {
                false
            }
        }
    }


    /**
     * Executors.callable turns the Runnable into a Callable that returns result once run
     * completes. That JDK adapter is never a PriorityCallable, so InnerCallableAdapter's init
     * check passes.
     */
    @JvmStatic
    @CheckResult
    fun <T> createNamedCallable(
        @Size(max = 10L, min = 3L)
        name: String?,
        priority: MateThreadPriority,
        runnable: Runnable,
        result: T,
        isRx: Boolean
    ): Callable<T> {
        return InnerCallableAdapter(
            name,
            priority, Executors.callable(runnable, result),
            isRx
        )
    }


    /**
     * Passing a PriorityCallable here throws IllegalArgumentException from InnerCallableAdapter's
     * init.
     */
    @JvmStatic
    @CheckResult
    fun <T> createCallable(
        @Size(max = 10L, min = 3L)
        name: String?,
        priority: MateThreadPriority,
        callable: Callable<T>,
        isRx: Boolean
    ): Callable<T> {
        return InnerCallableAdapter(
            name,
            priority,
            callable,
            isRx
        )

    }


    /**
     * 根据[runnable]的类型创建对应的[FutureTask]
     */
    @JvmStatic
    fun <V> newFutureTask(runnable: Runnable, value: V, defaultMateThreadPriority: MateThreadPriority): FutureTask<V> {
        // IQueuePriority is tested first, so a NamedTask that also implements it becomes a
        // PriorityFutureTask with its own name and priority. Other IQueuePriority tasks get no
        // name and the caller's default priority.
        return when (runnable) {
            is IQueuePriority -> {
                val isInner = runnable is NamedTask
                PriorityFutureTask(
                    runnable,
                    value,
                    if (isInner) (runnable as NamedTask).getName() else null,
                    if (isInner) (runnable as NamedTask).getTPriority() else defaultMateThreadPriority
                )
            }
            is InnerRunnableAdapter -> {
                // The adapter is unwrapped: its inner runnable, name and priority are copied into
                // a FutureTaskWrapper, and the adapter object itself is not passed on.
                FutureTaskWrapper(
                    runnable.getRunnable(),
                    value,
                    runnable.getName3(),
                    runnable.getPriority3()
                )
            }
            is NamedTask -> {
                FutureTaskWrapper(runnable, value)
            }
            else -> {
                // Unknown runnables take the caller's default priority. They are flagged rx only
                // when they are rxjava2 ExecutorWorker instances, and that flag later drives
                // isRxTask and the Rx name fallback in getRunnableName.
                FutureTaskWrapper(
                    runnable,
                    value,
                    null,
                    defaultMateThreadPriority,
                    runnable is ExecutorScheduler.ExecutorWorker // 判断是否为rx的task
                )
            }
        }
    }


    /**
     * 根据[callable]的类型创建对应的[FutureTask]
     * @param callable Callable 可以为[CancellableTask]的实现类、也可以为[PriorityCallable]的实现类，
     *
     */
    @JvmStatic
    fun <V> toFutureTask(callable: Callable<V>, defaultMateThreadPriority: MateThreadPriority): FutureTask<V> {
        // Branch order again decides overlaps: IQueuePriority is checked first, so a
        // PriorityCallable that implements it becomes a PriorityFutureTask. A CancellableTask
        // builds its own FutureTask through newTask.
        return when (callable) {
            is IQueuePriority -> {
                val isInner = callable is PriorityCallable<*>
                PriorityFutureTask(
                    callable,
                    if (isInner) (callable as PriorityCallable<*>).getRunnableName() else null,
                    if (isInner) (callable as PriorityCallable<*>).getRunnablePriority() else defaultMateThreadPriority
                )
            }
            is InnerCallableAdapter<*> -> {
                // The unchecked cast only restores V, which the is-check erased. The inner
                // callable, not the adapter, goes into FutureTaskWrapper together with the
                // adapter's name and priority.
                val c = callable as InnerCallableAdapter<V>
                FutureTaskWrapper(
                    callable = c.getCallable(),
                    name = c.getName2(),
                    priority = c.getPriority2()
                )
            }
            is PriorityCallable<*> -> {
                FutureTaskWrapper(callable)
            }
            is CancellableTask -> {
                callable.newTask()
            }
            else -> {
                // Plain callables run at MATCH_POOL, and only rx ScheduledDirectTask and
                // ScheduledRunnable get the caller's default priority and the rx flag. Example: a
                // lambda Callable passed with a default of HIGH still ends up as MATCH_POOL.
                FutureTaskWrapper(
                    callable,
                    null,
                    if (callable is ScheduledDirectTask || callable is ScheduledRunnable) {
                        defaultMateThreadPriority
                    } else {
                        MateThreadPriority.MATCH_POOL
                    },
                    callable is ScheduledDirectTask || callable is ScheduledRunnable // 判断是否为rx的task
                )
            }

        }
    }

    /**
     * 把[runnable]封装为[InnerRunnableAdapter]
     */
    @JvmStatic
    @CheckResult
    fun wrapNamed(
        runnable: Runnable,
        @Size(max = 10L, min = 3L)
        name: String?,
        priority: MateThreadPriority = MateThreadPriority.MATCH_POOL
    ): Runnable {
        // A NamedTask passed here throws IllegalArgumentException from the adapter's init. The
        // default MATCH_POOL leaves the thread priority untouched while the task runs.
        return InnerRunnableAdapter(
            runnable,
            name,
            priority
        )
    }


    /**
     * Wraps this future in a ScheduledFutureWrapper under name, which getRunnableName and
     * getRunnableCreateTime read back later.
     */
    @JvmStatic
    fun <V> RunnableScheduledFuture<V>.wrapScheduledFuture(name: String): RunnableScheduledFuture<V> {
        return ScheduledFutureWrapper(this, name, true)
    }


    //<editor-fold desc="private">

    /**
     * 按指定的名字和优先级执行[callable]的适配器
     */
    private class InnerCallableAdapter<V>(
        @Size(max = 10L, min = 3L)
        private val name: String?,
        private val priority: MateThreadPriority,
        private val callable: Callable<V>,
        private val isRx: Boolean
    ) : Callable<V> {

        /**
         * Set once at construction and shown only by toString; recordCreateTime has no branch for
         * this type.
         */
        private var createTimeMillis: Long = SystemClock.uptimeMillis()

        init {
            // A PriorityCallable fails here with IllegalArgumentException. wrapCallable avoids
            // this by returning such callables unchanged.
            require(callable !is PriorityCallable<*>) { "If you pass the parameter 'MateCallable', please use the class 'MateCallable' directly." }
        }

        private fun asFunction(): () -> V {
            return {
                getCallable().call()
            }
        }

        fun getCallable(): Callable<V> {
            return callable
        }

        fun getName2(): String? {
            return name
        }

        /**
         * Name, priority and rx flag are copied to locals so that the finally block restores
         * exactly what was changed. Work on the main looper thread runs as is.
         */
        override fun call(): V {
            val name0 = name
            val priority0 = priority
            val isRx0 = isRx
            val callable = asFunction()
            val isMainThread = Looper.getMainLooper() == Looper.myLooper()
            if (isMainThread) {
                // 主线程直接执行，不修改线程名和优先级
                return callable.invoke()
            }
            val originCurrentThreadName = Thread.currentThread().name
            // A null name still counts as different, so rx callables without a name are prefixed.
            // Non-rx callables are renamed only when the name is not blank.
            val isDifferentName = name0 != originCurrentThreadName
            if (isDifferentName) {
                if (isRx0) {
                    Thread.currentThread().name = "Rx-$originCurrentThreadName"
                } else {
                    if (!name0.isNullOrBlank()) {
                        // The pattern matches non-blank text followed by a dash and trailing
                        // digits, and only the part before the first dash is kept. Example: thread
                        // pool-1-thread-3 with name Img becomes poolImg, while a thread named
                        // worker becomes workerImg.
                        if (Pattern.matches("^[\\S]+-[\\d]+$", originCurrentThreadName)) {
                            Thread.currentThread().name = originCurrentThreadName.substring(
                                0,
                                originCurrentThreadName.indexOf("-")
                            ) + name0
                        } else {
                            Thread.currentThread().name = originCurrentThreadName + name0
                        }
                    }
                }
            }

            val threadId = Process.myTid()
            // Both the Android thread priority and the Java priority are read before anything
            // changes, because a reused pool thread must get both values back in finally.
            val originProcessGroup = Process.getThreadPriority(threadId)
            val originCurrentThreadPriority = Thread.currentThread().priority
            // 可能复用线程，所以缓存
            val isEqualsThreadPriority = originCurrentThreadPriority == priority0.tId
            // MATCH_POOL skips every priority change and every restore, so the pool thread keeps
            // its own settings.
            if (!isEqualsThreadPriority &&
                priority0 != MateThreadPriority.MATCH_POOL
            ) {
                Thread.currentThread().priority =
                    priority0.tId
            }
            val isEqualsAndroidPriority =
                (if (!isEqualsThreadPriority) {
                    // 修改过线程优先级后需要重新读取
                    Process.getThreadPriority(threadId)
                } else {
                    originProcessGroup
                }) == priority0.aId
            // Comparing with aId first avoids a setThreadPriority call when the thread already has
            // the wanted Android priority.
            if (!isEqualsAndroidPriority &&
                priority0 != MateThreadPriority.MATCH_POOL
            ) {
                Process.setThreadPriority(
                    threadId,
                    priority0.aId
                )
            }
            // The restores run in finally, so a thrown exception still leaves the thread with its
            // original name and priorities.
            try {
                return callable.invoke()
            } finally {
                if (isDifferentName) {
                    if (isRx0) {
                        Thread.currentThread().name = originCurrentThreadName
                    } else {
                        if (!name0.isNullOrBlank()) {
                            Thread.currentThread().name = originCurrentThreadName
                        }
                    }
                }

                if (!isEqualsThreadPriority &&
                    priority0 != MateThreadPriority.MATCH_POOL
                ) {
                    Thread.currentThread().priority =
                        originCurrentThreadPriority
                }
                // The Android priority is reset to its saved value only when it now differs. When
                // the Java priority was never touched, the current value is taken to be aId
                // without reading it again.
                if (originProcessGroup != (if (!isEqualsThreadPriority) {
                        Process.getThreadPriority(threadId)
                    } else {
                        priority0.aId
                    }) &&
                    priority0 != MateThreadPriority.MATCH_POOL
                ) {
                    Process.setThreadPriority(
                        threadId,
                        originProcessGroup
                    )
                }
            }
        }

        fun getPriority2(): MateThreadPriority {
            return priority
        }

        override fun toString(): String {
            return "InnerCallableAdapter(name=$name, priority=$priority, callable=$callable, isRx=$isRx, createTimeMillis=$createTimeMillis)"
        }

    }


    /**
     * 按指定的名字和优先级执行[runnable]的适配器
     */
    private class InnerRunnableAdapter(
        private val runnable: Runnable,
        @Size(max = 10L, min = 3L)
        private val name: String?,
        private val priority: MateThreadPriority
    ) : Runnable {

        /**
         * Stamped at construction and overwritten by recordCreateTime and wrapScheduled;
         * getRunnableCreateTime reads it.
         */
        private var createTimeMillis: Long = SystemClock.uptimeMillis()

        init {
            // A NamedTask is rejected with IllegalArgumentException. wrapRunnable returns a
            // NamedTask unchanged, and wrapWithSchedulerCallback wraps it in a lambda instead.
            require(runnable !is NamedTask) { "If you pass the parameter 'MateRunnable', please use the class 'MateRunnable' directly." }
        }

        private fun asFunction(): () -> Unit {
            return {
                getRunnable().run()
            }
        }

        fun getCreateTimeMillis2(): Long {
            return createTimeMillis
        }

        fun setCreateTimeMillis2(c: Long) {
            createTimeMillis = c
        }

        fun getName3(): String? {
            return name
        }

        fun getPriority3(): MateThreadPriority {
            return priority
        }

        /**
         * Lets other wrappers unwrap the task and apply their own name and priority, as
         * wrapWithSchedulerCallback, wrapWithFuture and newFutureTask do.
         */
        fun getRunnable(): Runnable {
            return runnable
        }

        /**
         * Follows the same rename-and-priority sequence as InnerCallableAdapter.call without the
         * rx prefix, so a null or blank name leaves the thread name alone.
         */
        override fun run() {
            val name0 = name
            val priority0 = priority
            val runnable = this.asFunction()
            val isMainThread = Looper.getMainLooper() == Looper.myLooper()
            if (isMainThread) {
                // 主线程直接执行，不修改线程名和优先级
                runnable.invoke()
                return
            }
            val originCurrentThreadName = Thread.currentThread().name
            val isDifferentName = name0 != originCurrentThreadName
            if (isDifferentName && !name0.isNullOrBlank()) {
                // Same naming rule as the callable adapter: thread pool-2-thread-5 with name Net
                // runs as poolNet, and a name without a dash-and-digits suffix simply has the task
                // name appended.
                if (Pattern.matches("^[\\S]+-[\\d]+$", originCurrentThreadName)) {
                    Thread.currentThread().name =
                        originCurrentThreadName.substring(0, originCurrentThreadName.indexOf("-")) + name0
                } else {
                    Thread.currentThread().name = originCurrentThreadName + name0
                }
            }

            val threadId = Process.myTid()
            val originProcessGroup = Process.getThreadPriority(threadId)
            val originCurrentThreadPriority = Thread.currentThread().priority
            // 可能复用线程，所以缓存
            val isEqualsThreadPriority = originCurrentThreadPriority == priority0.tId
            if (!isEqualsThreadPriority &&
                priority0 != MateThreadPriority.MATCH_POOL
            ) {
                Thread.currentThread().priority =
                    priority0.tId
            }
            val isEqualsAndroidPriority =
                (if (!isEqualsThreadPriority) {
                    // 修改过线程优先级后需要重新读取
                    Process.getThreadPriority(threadId)
                } else {
                    originProcessGroup
                }) == priority0.aId
            if (!isEqualsAndroidPriority &&
                priority0 != MateThreadPriority.MATCH_POOL
            ) {
                Process.setThreadPriority(
                    threadId,
                    priority0.aId
                )
            }
            try {
                runnable.invoke()
            } finally {
                // The name is restored only under the condition that changed it, so a name that
                // was left alone is never rewritten.
                if (isDifferentName && !name0.isNullOrBlank()) {
                    Thread.currentThread().name = originCurrentThreadName
                }

                if (!isEqualsThreadPriority &&
                    priority0 != MateThreadPriority.MATCH_POOL
                ) {
                    Thread.currentThread().priority =
                        originCurrentThreadPriority
                }
                // As in the callable adapter, the Android priority is read again only when the
                // Java priority was changed; otherwise it is assumed to equal aId.
                if (originProcessGroup != (if (!isEqualsThreadPriority) {
                        Process.getThreadPriority(threadId)
                    } else {
                        priority0.aId
                    }) &&
                    priority0 != MateThreadPriority.MATCH_POOL
                ) {
                    Process.setThreadPriority(
                        threadId,
                        originProcessGroup
                    )
                }
            }
        }

        override fun toString(): String {
            return "InnerRunnableAdapter(runnable=$runnable, name=$name, priority=$priority, createTimeMillis=$createTimeMillis)"
        }
    }


    /**
     * Runs an rxjava2 ExecutorWorker with an Rx- thread-name prefix and an optional priority.
     * wrapRunnable creates it with the default MATCH_POOL, so from that path only the name
     * changes.
     */
    private class InnerExecutorWorkerAdapter(
        private val executorWorker: ExecutorScheduler.ExecutorWorker,
        private val priority: MateThreadPriority = MateThreadPriority.MATCH_POOL
    ) : Runnable {


        /**
         * Stamped at construction and replaced by recordCreateTime; read back through
         * getCreateTimeMillis3 by getRunnableCreateTime.
         */
        private var createTimeMillis: Long = SystemClock.uptimeMillis()


        private fun asFunction(): () -> Unit {
            return {
                getExecutorWorker().run()
            }
        }

        fun getCreateTimeMillis3(): Long {
            return createTimeMillis
        }

        fun getExecutorWorker(): ExecutorScheduler.ExecutorWorker {
            return executorWorker
        }

        fun setCreateTimeMillis3(c: Long) {
            createTimeMillis = c
        }

        override fun run() {
            val priority0 = priority
            val runnable = this.asFunction()
            val isMainThread = Looper.getMainLooper() == Looper.myLooper()
            if (isMainThread) {
                // 主线程直接执行，不修改线程名和优先级
                runnable.invoke()
                return
            }
            val originCurrentThreadName = Thread.currentThread().name
            // The name counts as different whenever it is non-null, so off the main thread a
            // worker named worker-2 runs as Rx-worker-2.
            val isDifferentName = null != originCurrentThreadName
            if (isDifferentName) {
                Thread.currentThread().name = "Rx-$originCurrentThreadName"
            }

            val threadId = Process.myTid()
            val originProcessGroup = Process.getThreadPriority(threadId)
            val originCurrentThreadPriority = Thread.currentThread().priority
            // 可能复用线程，所以缓存
            val isEqualsThreadPriority = originCurrentThreadPriority == priority0.tId
            if (!isEqualsThreadPriority &&
                priority0 != MateThreadPriority.MATCH_POOL
            ) {
                Thread.currentThread().priority =
                    priority0.tId
            }
            val isEqualsAndroidPriority =
                (if (!isEqualsThreadPriority) {
                    // 修改过线程优先级后需要重新读取
                    Process.getThreadPriority(threadId)
                } else {
                    originProcessGroup
                }) == priority0.aId
            if (!isEqualsAndroidPriority &&
                priority0 != MateThreadPriority.MATCH_POOL
            ) {
                Process.setThreadPriority(
                    threadId,
                    priority0.aId
                )
            }
            try {
                runnable.invoke()
            } finally {
                // Restoring the saved name undoes the prefix after every run, so prefixes do not
                // pile up on a reused thread.
                if (isDifferentName) {
                    Thread.currentThread().name = originCurrentThreadName
                }

                // The Java priority is restored before the Android priority is checked, in the
                // same order in which they were set.
                if (!isEqualsThreadPriority &&
                    priority0 != MateThreadPriority.MATCH_POOL
                ) {
                    Thread.currentThread().priority =
                        originCurrentThreadPriority
                }
                if (originProcessGroup != (if (!isEqualsThreadPriority) {
                        Process.getThreadPriority(threadId)
                    } else {
                        priority0.aId
                    }) &&
                    priority0 != MateThreadPriority.MATCH_POOL
                ) {
                    Process.setThreadPriority(
                        threadId,
                        originProcessGroup
                    )
                }
            }
        }
    }


    //</editor-fold>
}
