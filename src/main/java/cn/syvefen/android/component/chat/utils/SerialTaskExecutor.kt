/*
 * Runs submitted NamedTasks one at a time, in the order they were submitted, on a single thread
 * that all callers share.
 */
package cn.syvefen.android.component.chat.utils

import task.NamedTask
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 *  全局单线程执行器（消息队列，FIFO 顺序执行）
 */
object SerialTaskExecutor {

    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun execute(runnable: NamedTask) {
        executor.execute(runnable)
    }

}
