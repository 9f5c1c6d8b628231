package pool

import cn.syvefen.lib.executors.run.MateThreadPriority
import cn.syvefen.lib.executors.run.task.IMateTask
import executors.priority.NamedHandlerThread
import policy.RunPolicy
import task.NamedTask
import util.priority
import java.util.concurrent.Future

/** Processors available to the app, at least 1. */
fun cpuCores(): Int = Runtime.getRuntime().availableProcessors().coerceAtLeast(1)

/** Most threads a pool should keep: twice the cores plus one, as the io pool. */
fun maxThreadCount(): Int = cpuCores() * 2 + 1

/**
 * Compares the policy a task is run with to the one its name was first run with:
 * 0 when they are the same, -1 when they do not match.
 */
fun checkPolicy(recommended: RunPolicy, target: RunPolicy): Int =
    if (recommended == target) 0 else -1

/** A serial task must carry a name, so that queues and logs can tell it apart. */
fun Runnable.ensureName(): String = when (this) {
    is NamedTask -> name
    is IMateTask -> name()
    else -> throw IllegalArgumentException("The runnable must be a NamedTask or an IMateTask")
}

/** The priority the task asks for; a plain runnable gets that of the pool. */
fun Runnable.ensuredPriority(): MateThreadPriority =
    if (this is NamedTask) tPriority ?: MateThreadPriority.MATCH_POOL else priority()

/** Runs this task, then [after], also when the task throws; name and priority are kept. */
fun Runnable.wrapTask(after: () -> Unit): Runnable {
    val source = this
    return wrapNamed { try { source.run() } finally { after() } }
}

/** Waits for [future] to finish (a failure or cancel is ignored), then runs this task. */
fun Runnable.waitFor(future: Future<*>): Runnable {
    val source = this
    return wrapNamed {
        try { future.get() } catch (e: Exception) { } finally { source.run() }
    }
}

private fun Runnable.wrapNamed(body: () -> Unit): Runnable =
    if (this is NamedTask) {
        object : NamedTask(name, tPriority, extra) {
            override fun execute() = body()
        }
    } else if (this is IMateTask) {
        object : NamedTask(name(), priority(), null) {
            override fun execute() = body()
        }
    } else {
        Runnable { body() }
    }

/** A HandlerThread run at the Android priority of a [MateThreadPriority]. */
class PriorityHandlerThread(name: String, priority: MateThreadPriority) :
    NamedHandlerThread(name, priority.aId)
