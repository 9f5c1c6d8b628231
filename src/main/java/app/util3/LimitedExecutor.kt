/*
 * Runs submitted tasks on a delegate ExecutorService while keeping at most maxTasks of them in
 * flight. execute queues a task and drains the queue: under the instance lock, tasks move into the
 * running set, and outside the lock they go to the delegate. When a task completes, or the
 * delegate rejects it, its slot is freed and the queue drains again. With maxTasks 2 and three
 * tasks, the third waits until one of the first two finishes.
 */
package app.util3

import java.io.IOException
import java.util.ArrayDeque
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException

class LimitedExecutor(
    private val maxTasks: Int,
    private val delegate: ExecutorService
) : Executor {

    private val runningTasks = ArrayDeque<Runnable>()
    private val readyTasks = ArrayDeque<Runnable>()

    private fun finishTask(task: Runnable) {
        // Removes one equal entry, so the same Runnable submitted twice frees one slot per
        // completion.
        synchronized(this) { runningTasks.remove(task) }
        drainReadyTasks()
    }

    private fun startTask(task: Runnable) {
        delegate.execute { runTask(task, this) }
    }

    companion object {

        private fun runTask(task: Runnable, executor: LimitedExecutor) {
            try {
                task.run()
            } catch (e: IOException) {
                e.message
            } finally {
                executor.finishTask(task)
            }
        }
    }

    private fun dispatchTask(task: Runnable) {
        var success = false
        try {
            startTask(task)
            success = true
        } catch (e: RejectedExecutionException) {
            e.message
        } finally {
            // A rejection by the delegate still frees the slot and lets the next ready task start.
            if (!success) {
                finishTask(task)
            }
        }
    }

    /**
     * Dispatch happens after the lock is released, so the delegate is never called while the lock
     * is held; a maxTasks of zero or less dispatches nothing.
     */
    private fun drainReadyTasks() {
        val allowedTasks = ArrayList<Runnable>()
        synchronized(this) {
            val iterator = readyTasks.iterator()
            while (iterator.hasNext() && runningTasks.size < maxTasks) {
                val nextTask = iterator.next()
                iterator.remove()
                allowedTasks.add(nextTask)
                runningTasks.add(nextTask)
            }
        }
        for (i in allowedTasks.indices) {
            dispatchTask(allowedTasks[i])
        }
    }

    override fun execute(command: Runnable) {
        synchronized(this) {
            readyTasks.add(command)
        }
        drainReadyTasks()
    }
}
