/*
 * A future that runs a runnable or a callable and reports that task's queue priority and sequence,
 * so a priority queue can order it.
 */
package executors.wrapper

import cn.syvefen.lib.executors.run.MateThreadPriority
import cn.syvefen.lib.executors.run.task.IQueuePriority
import java.util.concurrent.Callable
import java.util.concurrent.FutureTask

/** The future of a queue-priority task: it keeps the task's queue priority, name and thread priority. */
class PriorityFutureTask<V> private constructor(
    task: Any,
    callable: Callable<V>,
    val name: String?,
    val threadPriority: MateThreadPriority
) : FutureTask<V>(callable), IQueuePriority {
    /**
     * The original task, or null unless it implements IQueuePriority, in which case priority and
     * sequence both read 0.
     */
    private val source = task as? IQueuePriority

    constructor(runnable: Runnable, value: V, name: String?, priority: MateThreadPriority) :
        this(runnable, java.util.concurrent.Executors.callable(runnable, value), name, priority)

    /**
     * The callable is both the task to run and the source of the priority.
     */
    constructor(callable: Callable<V>, name: String?, priority: MateThreadPriority) :
        this(callable, callable, name, priority)

    override val priority: Int
        get() = source?.priority ?: 0

    override fun getSequence(): Int = source?.getSequence() ?: 0
}
