package executors.wrapper

import android.os.SystemClock
import cn.syvefen.lib.executors.run.task.IQueuePriority

/**
 * A task of a priority queue as the pool queues it: it keeps the wrapped task's queue priority
 * and sequence, and records when it was queued.
 */
class PriorityRunnableWrapper(private val runnable: Runnable) : Runnable, IQueuePriority {
    var createTimeMillis: Long = SystemClock.uptimeMillis()

    override val priority: Int
        get() = (runnable as? IQueuePriority)?.priority ?: 0

    override fun getSequence(): Int = (runnable as? IQueuePriority)?.getSequence() ?: 0

    override fun run() = runnable.run()
}
