/*
 * Holds the settings and status of one task bound to a TaskNode. These are the UI or async run
 * mode, main-process-only mode, an enabled flag, the action, the nodes it depends on, callback
 * lists and start/end timestamps. Construction links the node and the task both ways, so each
 * TaskNode can carry at most one Task.
 */
package cn.quarolor.insight.launchpipeline.core.task

import app.launch.node.TaskNode
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 最终物化出来的任务实体，TaskRef的模板
 * 通过外界可控的行为暴露出去
 */
class Task(val taskRef: TaskNode) {
    companion object


    var isRunOnUi = false
    var isEnabled = true
    var isMainProcessOnly = true
        private set
    /**
     * Kept private behind action so only setAction and setActionOrNull replace it; setActionOrNull
     * also lets a null clear it.
     */
    private var actionBlock: (() -> Unit)? = null
    val action: (() -> Unit)?
        get() = actionBlock

    val dependencies: MutableList<TaskNode> = mutableListOf()
    /**
     * Copy-on-write lists let callbacks be added while another thread iterates them.
     */
    val completeBlocks = CopyOnWriteArrayList<() -> Unit>()
    val finishBlocks = CopyOnWriteArrayList<() -> Unit>()

    var startTime: Long = -1
    var endTime: Long = -1

    /**
     * Volatile so a write on one thread is seen by readers on others; 0 is the initial value, 1
     * reads as running, 2 as finished, and any other value as neither.
     */
    @Volatile
    private var state: Int = 0

    init {
        // Throws IllegalStateException if the node already has a task, so a second Task for the
        // same node fails before it can overwrite the link.
        check(taskRef.task == null) {
            "taskRef=${taskRef.description} has attached another task"
        }
        taskRef.task = this
    }

    fun addCompleteBlock(block: () -> Unit) {
        completeBlocks.add(block)
    }

    fun addDependencies(vararg taskRef: TaskNode) {
        dependencies.addAll(taskRef)
    }

    fun setProcessMode(processMode: ProcessMode) {
        this.isMainProcessOnly = when (processMode) {
            ProcessMode.Main -> true
            ProcessMode.All -> false
        }
    }

    fun setRunMode(runMode: RunMode) {
        this.isRunOnUi = when (runMode) {
            RunMode.UI -> true
            RunMode.Async -> false
        }
    }

    fun setAction(block: () -> Unit) {
        this.actionBlock = block
    }

    fun setActionOrNull(block: (() -> Unit)?) {
        this.actionBlock = block
    }

    val isFinished: Boolean
        get() = state == 2

    val isRunning: Boolean
        get() = state == 1

    fun setState(state: Int) {
        this.state = state
    }

    enum class ProcessMode {
        Main,
        All
    }

    enum class RunMode {
        UI,
        Async
    }
}
