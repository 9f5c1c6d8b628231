/*
 * Extension helpers that read per-task metadata (creation time, extras, names, priority, Rx
 * tracking flag) recorded by PriorityRunnables, and list a pool's running and queued tasks as
 * TaskInfo lists. The logging helpers post their work to LightExecutor's worker handler, so the
 * caller only builds the message and tag. There they hand the tag and message to
 * LightExecutor.failureCallback with level 0 (logAsync) or 1 (logInfoAsync). When asked to,
 * logAsync then passes an error to reportError, which forwards it to throwableCallback only when
 * ExecutorConfig.isDebug is false.
 */
package app.executor.ext

import androidx.annotation.CheckResult
import cn.syvefen.lib.executors.ExecutorConfig
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.executors.run.MateThreadPriority
import cn.syvefen.lib.executors.run.base.ILightExecutor
import cn.syvefen.lib.executors.utils.InfoTrackedError
import cn.syvefen.lib.executors.utils.MateTrackedError
import task.TaskInfo
import executors.priority.PriorityRunnables
import org.jetbrains.annotations.Nls
import java.util.concurrent.Callable
import java.util.concurrent.ThreadPoolExecutor

/**
 * 在线程池中获取任务
 */
@CheckResult
fun Runnable.getRunnableDuration(): Long {
    // Returns the creation time PriorityRunnables recorded for this runnable, not an elapsed span.
    return PriorityRunnables.getRunnableCreateTime(this)
}

/**
 * 在线程池中获取附加值
 */
@CheckResult
fun Runnable.getRunnableExtras(): Map<String?, String?>? {
    // The extras are cast to a string map without checking key or value types, so a wrongly typed
    // entry fails only when it is read.
    @Suppress("UNCHECKED_CAST")
    return PriorityRunnables.getRunnableExtra(this) as Map<String?, String?>?
}


/**
 * 在线程池中获取任务TAG
 */
@CheckResult
fun Runnable.getRunnableTag(): String? {
    return PriorityRunnables.getRunnableName(this)
}

/**
 * 在线程池中获取任务TAG
 */
@CheckResult
fun <V> Callable<V>.getCallableTag(): String? {
    return PriorityRunnables.getCallableName(this)
}

/**
 * 获取当前运行任务列表
 */
@CheckResult
fun ThreadPoolExecutor.getRunningTasks(): MutableList<TaskInfo>? {
    // Null when the pool is not an ILightExecutor, since only those expose a running-task list.
    return (this as? ILightExecutor)?.runningTaskList
}

/**
 * 获取优先级
 */
@CheckResult
fun Runnable.getRunnablePriority(): MateThreadPriority? {
    return PriorityRunnables.getRunnablePriority(this)
}

/**
 * 获取任务等级
 */
@CheckResult
fun <V> Callable<V>.getCallablePriority(): MateThreadPriority? {
    return PriorityRunnables.getCallablePriority(this)
}

/**
 * 获取任务等级
 */
@CheckResult
fun Runnable.getRunnableName(): String? {
    return PriorityRunnables.getPriorityName(this)
}

/**
 * 获取当前队列中任务列表
 */
@CheckResult
fun ThreadPoolExecutor.getQueuedTasks(): MutableList<TaskInfo>? {
    // The queue snapshot is copied into a new mutable list, so editing the result does not touch
    // the pool; null when snapshotQueue gives null.
    return PriorityRunnables.snapshotQueue(this)?.toMutableList()
}

/**
 * 获取当前任务是否支持RX TRACE
 */
@CheckResult
fun Runnable.isTracked(): Boolean {
    return PriorityRunnables.isRxTask(this)
}



/**
 * 异步输出Log日志
 * @param message 日志内容
 * @param throwable 错误日志
 * @param customTag 日志TAG
 * @param report 是否需要上报
 */
fun Any.logAsync(
        @Nls message: String? = null,
        throwable: Throwable? = null,
        customTag: String = "AsyncLog-" + this::class.java.simpleName,
        report: Boolean = false
) {
    LightExecutor.getWorkerHandler().post {
        LightExecutor.failureCallback?.invoke(customTag, message, throwable, 0)
        if (report) {
            if (throwable != null) {
                // A throwable takes precedence over the message, and a null message is reported as
                // an empty string.
                reportError(MateTrackedError(message ?: "", throwable))
            } else if (!(message.isNullOrBlank())) {
                // With no throwable, only a non-blank message is reported, so a null or blank
                // message with no throwable reports nothing.
                reportError(InfoTrackedError(message))
            }
        }
    }
}

/**
 * 异步打印Info, 不会上报
 */
fun Any.logInfoAsync(
        @Nls info: String,
        @Nls customTag: String = "AsyncLog-" + this::class.java.simpleName,
) {
    LightExecutor.getWorkerHandler().post {
        // Level 1 marks info output, and nothing is ever reported from here.
        LightExecutor.failureCallback?.invoke(customTag, info, null, 1)
    }
}

/**
 * 上报错误
 */
fun reportError(throwable: Throwable) {
    // debug不上报
    if (!ExecutorConfig.isDebug) {
        LightExecutor.throwableCallback?.invoke(throwable)
    }
}
