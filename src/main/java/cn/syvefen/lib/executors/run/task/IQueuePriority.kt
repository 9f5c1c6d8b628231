package cn.syvefen.lib.executors.run.task

/**
 * 队列优先级接口。
 */
interface IQueuePriority {
    /**
     * Returns the priority of the task.
     */
    val priority:Int

    /**
     * Each implementation supplies this sequence value alongside priority.
     */
    fun getSequence():Int
}
