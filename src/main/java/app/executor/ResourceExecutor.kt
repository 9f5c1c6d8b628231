/*
 * Runs resource tasks on a single shared thread pool and reports rejected tasks to a listener. The
 * listener can be set at any time, and only the most recent one is kept.
 */
package app.executor

import cn.quarolor.android.lib.dynamic.resources.executor.IResourceExecutor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object ResourceExecutor : IResourceExecutor {

    private val taskQueue = LinkedBlockingQueue<Runnable>()

    /**
     * The queue is an unbounded LinkedBlockingQueue, and ThreadPoolExecutor only adds threads
     * beyond the core size when the queue is full. So work runs on one thread, and rejection needs
     * a shutdown.
     */
    private var executor: ThreadPoolExecutor = ThreadPoolExecutor(
        1, 2,
        20, TimeUnit.SECONDS,
        taskQueue,
        RejectedExecutionHandler { runnable, executor ->
            onTaskRejected(runnable, executor)
        }
    )

    private var rejectListener: ((Throwable) -> Unit)? = null

    override fun executeAsync(task: () -> Unit) {
        executor.execute {
            task()
        }
    }

    override fun setRejectListener(listener: (Throwable) -> Unit) {
        rejectListener = listener
    }

    /**
     * If no listener has been set when a rejection happens, nothing is reported.
     */
    private fun onTaskRejected(rejectedTask: Runnable, executor: ThreadPoolExecutor) {
        rejectListener?.invoke(Throwable("executor rejects the runnable $rejectedTask"))
    }
}
