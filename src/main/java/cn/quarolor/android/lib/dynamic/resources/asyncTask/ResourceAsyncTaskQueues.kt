/*
 * Two shared global lists of pending no-argument tasks; the code that fills and drains them
 * decides their order.
 */
package cn.quarolor.android.lib.dynamic.resources.asyncTask

import java.util.LinkedList

/**
 * Pending resource task queues
 */
object ResourceAsyncTaskQueues {
    val tasks = LinkedList<() -> Unit>()
    val deferredTasks = LinkedList<() -> Unit>()
}
