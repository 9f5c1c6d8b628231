package app.executor2

import java.io.IOException
import java.util.ArrayDeque
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException

/**
 * An [Executor] that limits the number of concurrently running tasks.
 *
 * Excess tasks are queued and promoted to the underlying [ExecutorService] as soon as a slot
 * opens up due to a task completing.  Task execution order is preserved: tasks are dispatched
 * in FIFO order among themselves.
 *
 * @param maxRunningTasks  Maximum number of tasks allowed to run concurrently.
 * @param executorService  The underlying executor that actually runs the tasks.
 */
class LimitedExecutor(
    private val maxRunningTasks: Int,
    private val executorService: ExecutorService
) : Executor {

    /**
     * Tasks handed to executorService and not yet finished. Its size is the count of used slots.
     */
    private val runningTasks = ArrayDeque<Runnable>()
    /**
     * Tasks waiting for a slot, in submission order.
     */
    private val readyTasks = ArrayDeque<Runnable>()

    override fun execute(command: Runnable) {
        synchronized(this) {
            readyTasks.add(command)
        }
        // Promotion runs outside the lock so another thread finishing a task can take it
        // meanwhile.
        promoteReadyTasks()
    }

    /** Called after [task] finishes; removes it from the running set and promotes the next batch. */
    private fun onTaskFinished(task: Runnable) {
        synchronized(this) {
            // Removes the first equal entry only, so a Runnable submitted twice still frees
            // exactly one slot.
            runningTasks.remove(task)
        }
        promoteReadyTasks()
    }

    /** Starts as many queued tasks as possible without exceeding [maxRunningTasks]. */
    private fun promoteReadyTasks() {
        val batch = mutableListOf<Runnable>()

        // Tasks are claimed under the lock but dispatched after it is released. With
        // maxRunningTasks of zero or less no task ever starts.
        synchronized(this) {
            val iterator = readyTasks.iterator()
            while (iterator.hasNext()) {
                if (runningTasks.size >= maxRunningTasks) break
                val task = iterator.next()
                iterator.remove()
                batch.add(task)
                runningTasks.add(task)
            }
        }

        for (task in batch) {
            dispatchTask(task)
        }
    }

    /** Hands [task] to [executorService]; frees its slot again if that fails. */
    private fun dispatchTask(task: Runnable) {
        try {
            runTask(task)
        } catch (e: RejectedExecutionException) {
            // A rejected task is dropped, not requeued; its slot is freed for the next one.
            e.message
            onTaskFinished(task)
        } catch (e: Throwable) {
            onTaskFinished(task)
            throw e
        }
    }

    private fun runTask(task: Runnable) {
        executorService.execute(RunAndLogTask(task, this))
    }

    // -------------------------------------------------------------------------

    private companion object {
        private class RunAndLogTask(
            private val task: Runnable,
            private val owner: LimitedExecutor
        ) : Runnable {

            override fun run() {
                try {
                    task.run()
                } catch (e: IOException) {
                    java.util.logging.Logger.getLogger(LimitedExecutor::class.java.name)
                        .log(java.util.logging.Level.WARNING, "Task failed", e)
                } finally {
                    // The slot is freed whether the task returns or throws; exceptions other than
                    // IOException still propagate.
                    owner.onTaskFinished(task)
                }
            }
        }
    }
}
