/*
 * Adapts a Kotlin lambda into a NamedTask labelled "Resources".
 */
package cn.quarolor.android.lib.dynamic.resources.executor

import task.NamedTask

class ResourceExecutorTask(private val task: () -> Unit) : NamedTask("Resources") {

    override fun execute() {
        task()
    }
}
