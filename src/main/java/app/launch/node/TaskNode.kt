/*
 * Pairs a description with an optional Task, null until assigned.
 */
package app.launch.node

import cn.quarolor.insight.launchpipeline.core.task.Task

/**
 * 任务节点，持有一个具体任务
 */
open class TaskNode(
    val description: String
) {
    var task: Task? = null
}
