/*
 * Contract for running resource work off the caller's thread, with a listener that receives a
 * Throwable when a task is rejected.
 */
package cn.quarolor.android.lib.dynamic.resources.executor

import app.http2.ResourceConfigCache

/**
 * 任务执行的线程池
 */
interface IResourceExecutor {
    /**
     * Does the same as executeAsync unless an implementation overrides it.
     */
    fun execute(task: () -> Unit) = executeAsync(task)
    fun executeAsync(task: () -> Unit)

    fun setRejectListener(callBack: (Throwable) -> Unit)

    // 主线程上转为异步执行，否则直接执行
    fun runTask(task: () -> Unit) {
        if (ResourceConfigCache.isMainThread()) {
            executeAsync(task)
        } else {
            task.invoke()
        }
    }
}
