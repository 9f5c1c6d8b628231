/*
 * Collects launch Task objects built from TaskNode references; each one is configured by the
 * caller's block and then appended in call order.
 */
package cn.quarolor.insight.launchpipeline.core

import cn.quarolor.insight.launchpipeline.core.task.Task
import app.launch.node.TaskNode

class TaskRegistry {
    val tasks: MutableList<Task> = ArrayList<Task>()

    inline fun addTask(
        taskRef: TaskNode,
        block: (Task) -> Unit,
    ) {
        val item = Task(taskRef)
        block(item)
        tasks.add(item)
    }
}
