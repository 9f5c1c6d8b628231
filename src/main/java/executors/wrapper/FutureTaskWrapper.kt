package executors.wrapper

import android.os.SystemClock
import cn.syvefen.lib.executors.run.MateThreadPriority
import task.NamedTask
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.FutureTask

/**
 * The future a pool runs for a submitted task: it keeps the task's name, thread priority, extras
 * and whether it is an Rx task, and records when it was queued.
 */
class FutureTaskWrapper<V>(
    callable: Callable<V>,
    private val name: String?,
    private val priority: MateThreadPriority,
    private val isRx: Boolean = false,
    private val extra: Map<String, String>? = null
) : FutureTask<V>(callable) {
    var createTimeMillis: Long = SystemClock.uptimeMillis()

    constructor(runnable: Runnable, value: V, name: String?, priority: MateThreadPriority, isRx: Boolean = false) :
        this(Executors.callable(runnable, value), name, priority, isRx)

    /** A [NamedTask] brings its own name, priority and extras. */
    constructor(runnable: Runnable, value: V) : this(
        Executors.callable(runnable, value),
        (runnable as? NamedTask)?.name,
        (runnable as? NamedTask)?.tPriority ?: MateThreadPriority.MATCH_POOL,
        false,
        (runnable as? NamedTask)?.extra
    )

    /** A [PriorityCallable] brings its own name, priority and extras. */
    constructor(callable: Callable<V>) : this(
        callable,
        (callable as? PriorityCallable<*>)?.getRunnableName(),
        (callable as? PriorityCallable<*>)?.getRunnablePriority() ?: MateThreadPriority.MATCH_POOL,
        false,
        (callable as? PriorityCallable<*>)?.getExtra()
    )

    fun getName(): String? = name

    fun getPriority(): MateThreadPriority = priority

    fun getExtra(): Map<String, String>? = extra

    fun isRx(): Boolean = isRx
}
