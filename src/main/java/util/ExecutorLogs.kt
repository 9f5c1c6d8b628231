package util

import android.util.Log
import cn.syvefen.lib.executors.run.MateThreadPriority
import cn.syvefen.lib.executors.run.task.IMateTask
import java.util.concurrent.Callable

/** Logs of the executor library, tagged with the receiver's class. */
fun Any.logInfo(message: String) {
    Log.i(javaClass.simpleName, message)
}

fun Any.logWarn(message: String) {
    Log.w(javaClass.simpleName, message)
}

/** Priority a task asks for: its own for IMateTask, otherwise that of the pool. */
fun Runnable.priority(): MateThreadPriority =
    if (this is IMateTask) priority() else MateThreadPriority.MATCH_POOL

fun Callable<*>.priority(): MateThreadPriority =
    if (this is IMateTask) (this as IMateTask).priority() else MateThreadPriority.MATCH_POOL

/** Short description of a task for logs: its name for IMateTask, else its class. */
fun Runnable.info(): String = if (this is IMateTask) "${name()}@${javaClass.name}" else javaClass.name

fun Callable<*>.info(): String = if (this is IMateTask) "${(this as IMateTask).name()}@${javaClass.name}" else javaClass.name
