package cn.syvefen.lib.executors.run.task

import java.util.concurrent.FutureTask

import java.util.concurrent.Callable

/**
 * 可取消的异步任务。 可以通过 [newTask] 方法创建一个新的任务对象。 该接口继承了 [Callable] 接口，因此可以提交到线程池中执行。 [cancel] 方法用于取消任务。
 */
interface CancellableTask<V> : Callable<V> {
    /**
     * Returns a new FutureTask with the same result type V as this task.
     */
    fun newTask():FutureTask<V>

    /**
     * Tries to cancel the execution of this task.
     */
    fun cancel()
}
