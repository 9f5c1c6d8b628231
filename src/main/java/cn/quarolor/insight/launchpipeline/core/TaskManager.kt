/*
 * Runs a set of launch Tasks in dependency order and blocks the calling thread until they have all
 * finished. start() wires completion blocks: tasks with no dependencies hang off a synthetic head,
 * each other task is dispatched by its last dependency to finish, and each task's completion
 * checks whether all tasks are done before it dispatches a synthetic tail. Start and completion
 * blocks run on one dispatch HandlerThread and other work on a fixed pool. Tasks marked isRunOnUi
 * run on the thread that called start(), which drains pendingRunnables until the tail's completion
 * ends the loop.
 */
package cn.quarolor.insight.launchpipeline.core

import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import app.launch.node.TaskNode
import cn.quarolor.insight.launchpipeline.core.task.Task
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class TaskManager(private val checkBeforeStart: Boolean, private val threadExtName: String) {

    private val tasks = mutableListOf<Task>()

    private var cpuCount = Runtime.getRuntime().availableProcessors()

    /**
     * Core and maximum size are equal, so 4 processors give 9 threads. The queue is unbounded and
     * the rejection handler does nothing, so a refused runnable is dropped without an error.
     */
    private val executor = ThreadPoolExecutor(
        cpuCount * 2 + 1,
        cpuCount * 2 + 1,
        30,
        TimeUnit.SECONDS,
        LinkedBlockingQueue(),
        NamedThreadFactory()
    ) { _, _ -> }

    private val headTask = Task(TaskNode("head"))
    private val tailTask = Task(TaskNode("tail"))

    /**
     * Work for the thread inside start(): isRunOnUi tasks and the runnable that ends its loop.
     */
    private val pendingRunnables = LinkedBlockingQueue<Runnable>()

    private val dispatchThread = HandlerThread("TaskManagerDispatchThread").apply {
        start()
    }

    /**
     * Lazy, so the looper is read only after the thread started above is running.
     */
    private val dispatchHandler by lazy { Handler(dispatchThread.looper) }

    /**
     * Written and read only by the thread in start(), because it is set from a runnable that this
     * thread takes off pendingRunnables.
     */
    private var finished = false

    var startTime = -1L
        private set
    var endTime = -1L
        private set

    private class NamedThreadFactory : ThreadFactory {
        private val sNext = AtomicInteger(1)
        override fun newThread(r: Runnable?) = Thread(r, "TaskManager Thread #${sNext.getAndIncrement()}")

    }

    fun addTask(task: Task) {
        tasks.add(task)
    }

    /**
     * Quitting the looper drops callbacks still queued on it, and shutdownNow interrupts the pool
     * workers.
     */
    fun shutdown() {
        dispatchThread.quit()
        executor.shutdownNow()
    }

    // 指定主进程/用户同意：start <-> finish
    // 检查任务依赖环完整性
    fun start(
        isMainProcess: Boolean,
        hasUserAgree: Boolean, enableDebug: Boolean,
        recorder: AppLaunchRecorder?,
        onlyRunUITask: Boolean
    ) {
        startTime = SystemClock.elapsedRealtime()
        // A cycle or a reference without a task throws here, before any task is wired or run.
        if (checkBeforeStart) {
            dumpTaskChains(enableDebug)
        }

        // 将头节点的完成任务为所有无依赖的任务
        for (task: Task in tasks) {
            if (task.dependencies.isNotEmpty()) {
                for (taskRef in task.dependencies) {
                    // Each dependency gets its own block, and every block checks all of them. If A
                    // depends on B and C and B finishes first, B's block does nothing and C's
                    // block dispatches A.
                    taskRef.task!!.addCompleteBlock {
                        val par = task.dependencies.all { it.task!!.isFinished }
                        if (par) {
                            dispatchTask(task, isMainProcess, hasUserAgree, recorder, onlyRunUITask)
                        }
                    }
                }
            } else {
                headTask.addCompleteBlock {
                    dispatchTask(task, isMainProcess, hasUserAgree, recorder, onlyRunUITask)
                }
            }
            // The block that finds every task finished dispatches the tail. A repeat dispatch
            // returns at the first line of dispatchTask.
            task.addCompleteBlock {
                val r = tasks.all { it.isFinished }
                if (r) {
                    // 如果所有任务执行完成 通知结束
                    dispatchTask(tailTask, isMainProcess, hasUserAgree, recorder, onlyRunUITask)
                }
            }
        }

        // With no tasks nothing else reaches the tail, so the head dispatches it directly.
        if (tasks.isEmpty()) {
            headTask.addCompleteBlock {
                dispatchTask(tailTask, isMainProcess, hasUserAgree, recorder, onlyRunUITask)
            }
        }

        // The runnable goes onto pendingRunnables rather than the handler, so the blocked take()
        // below wakes up and sets finished on this thread.
        tailTask.addCompleteBlock {
            // 使其queue.take提前返回
            pendingRunnables.put {
                finished = true
                tailTask.completeBlocks.clear()
            }
        }
        // 线程 dispatchThread
        postToHandler(Runnable {
            dispatchHead(isMainProcess, hasUserAgree, recorder, onlyRunUITask)
        })

        // Runs isRunOnUi tasks here one at a time, so start() blocks until the tail is reached.
        while(!finished) {
            pendingRunnables.take().run()
        }

        // 执行完成后还原状态
        for (task in tasks) {
            task.setState(0)
        }
        headTask.setState(0)
        tailTask.setState(0)
        finished = false

        endTime = SystemClock.elapsedRealtime()
    }

    // 检查任务依赖环完整性
    private fun collectChains(chain: MutableList<Task>, container: HashMap<Task, MutableList<MutableList<Task>>>) {
        // Walks dependencies depth first from chain.first() and stores a copy of each path that
        // ends at a task with no dependencies. If A depends on B and B on C, [A,B,C] is stored
        // under A. If B depended on A, the walk reaches [A,B,A] and throws with "A->B->A". Each
        // path is walked separately, so a shared dependency is visited once per path.
        val ref = chain.last().dependencies
        if (ref.isEmpty()) {
            val first = chain.first()
            if (container.containsKey(first)) {
                container[first]?.add(chain.toMutableList())
            } else {
                container[first] = mutableListOf(chain.toMutableList())
            }
            return
        }
        for (taskRef in ref) {
            val depend = taskRef.task ?: throw  IllegalArgumentException("taskRef ${taskRef.description} no task")
            if (chain.contains(depend)) {
                chain.add(depend)
                throw IllegalArgumentException("cycle dependent exit : ${(chain.map { it.taskRef.description }).joinToString("->")}")
            } else {
                chain.add(depend)
                collectChains(chain, container)
                // Backtracks so that sibling dependencies start from the same prefix.
                chain.remove(depend)
            }
        }
    }

    private fun dumpTaskChains(dumpTaskFlags: Boolean) {
        val container = HashMap<Task, MutableList<MutableList<Task>>>()
        val currentChain = mutableListOf<Task>()
        for (task in tasks) {
            currentChain.add(task)
            collectChains(currentChain, container)
            currentChain.remove(task)
        }

        for (entry in container.entries) {
            if (dumpTaskFlags) {
                ">>>>>> Task '${entry.key.taskRef.description}' detail info <<<<<< \n"
                "    Main Process = ${entry.key.isMainProcessOnly}"
                "    Main Thread = ${entry.key.isRunOnUi}"
                "    Need User Agree = ${entry.key.isEnabled}"
                // A first chain of size one means the task has no dependencies.
                if (entry.value[0].size == 1) {
                    "    max chain = ${entry.key.taskRef.description} -> null"
                } else {
                    // 取拼接后最长的依赖链
                    var maxChain = ""
                    for (chain in entry.value) {
                        val chainText = chain.map { it.taskRef.description }.joinToString("->")
                        // Compares joined text length, not the number of links.
                        if (chainText.length > maxChain.length) {
                            maxChain = chainText
                        }
                    }
                    "    max chain = $maxChain"
                }
            }
        }
    }

    private fun dispatchHead(isMainProcess: Boolean, hasUserAgree: Boolean, recorder: AppLaunchRecorder?, onlyRunUITask: Boolean) {
        dispatchTask(headTask, isMainProcess, hasUserAgree, recorder, onlyRunUITask)
    }

    /**
     * Whether or not the block runs the action, it marks the task done and reports it, so a task
     * whose action is skipped still releases its dependents.
     */
    private fun dispatchTask(task: Task, isMainProcess: Boolean, hasUserAgree: Boolean, recorder: AppLaunchRecorder?, onlyRunUITask: Boolean) {
        if (task.isFinished || task.isRunning) return
        task.setState(1)
        // With onlyRunUITask, every dispatched task, head and tail included, runs serially on the
        // start() thread.
        if (onlyRunUITask) {
            task.isRunOnUi = true
        }
        // notBlock starts true only in the main process. Tasks not limited to the main process
        // pass anyway, and an isEnabled task then also needs hasUserAgree. For example, outside
        // the main process without agreement, a task that is not main-process-only but isEnabled
        // goes true, then false, and its action is skipped.
        val block = {
            var notBlock = isMainProcess
            runStartCallbacks(task)
            task.startTime = SystemClock.elapsedRealtime()
            // 非主进程限定的任务不受进程限制
            if (!task.isMainProcessOnly) {
                notBlock = true
            }
            // 如果标记 task.enabled 同意了 就initTask
            if (notBlock && task.isEnabled) {
                notBlock = hasUserAgree
            }
            // 如果有依赖并且enabled同意的
            if (notBlock) {
                // The task is also held back when any direct dependency has isEnabled and there is
                // no agreement.
                for (ref in task.dependencies) {
                    if (ref.task != null && ref.task!!.isEnabled && !hasUserAgree) {
                        notBlock = false
                    }
                }
            }

            // 没有组件初始化，或者当前 task 被阻止，或者非主进程 都直接跳过
            if (notBlock) {
                task.action?.invoke()
                task.setActionOrNull(null)
            }
            task.setState(2)
            task.endTime = SystemClock.elapsedRealtime()
            // report 回调 执行
            reportTask(task, "$threadExtName${Thread.currentThread().name}", recorder)
        }
        if (task.isRunOnUi) {
            enqueueMainThread(Runnable(block))
        } else {
            executeInPool(Runnable(block))
        }
    }

    // 回调对应task的完成
    private fun reportTask(task: Task, threadName: String?, recorder: AppLaunchRecorder?) {
        // Head and tail are not recorded. The lock makes recorder calls from pool threads and the
        // start() thread happen one at a time.
        if (task.taskRef.description != "head" && task.taskRef.description != "tail") {
            synchronized(this) {
                recorder?.recordTask("${task.taskRef.description}__${task.isRunOnUi}__${threadName}__${task.isMainProcessOnly}", task.startTime,task.endTime)
            }
        }
        // Complete blocks are taken off the task before they are posted to the dispatch thread, so
        // each fires at most once and blocks a next start adds meanwhile are kept.
        val blocks = task.completeBlocks.toList()
        task.completeBlocks.clear()
        blocks.forEach { invokeBlock ->
            postToHandler {
                invokeBlock.invoke()
            }
        }
    }
    /**
     * Runs at the start of a task's block: each finishBlock is posted to the dispatch thread
     * before the action runs, then the list is cleared.
     */
    private fun runStartCallbacks(task: Task) {
        task.finishBlocks.forEach { invokeBlock ->
            postToHandler {
                invokeBlock.invoke()
            }
        }
        task.finishBlocks.clear()
    }

    private fun executeInPool(runnable: Runnable) {
        executor.execute(runnable)
    }

    /**
     * A single looper thread, so the all-finished checks in start() run one after another rather
     * than at the same time.
     */
    private fun postToHandler(runnable: Runnable) {
        dispatchHandler.post(runnable)
    }

    /**
     * These runnables execute on the thread that called start().
     */
    private fun enqueueMainThread(runnable: Runnable) {
        pendingRunnables.put(runnable)
    }
}
