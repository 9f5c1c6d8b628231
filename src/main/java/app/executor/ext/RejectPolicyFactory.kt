/*
 * Builds RejectedExecutionHandlers for each PolicyType. Each one wraps the matching JDK
 * ThreadPoolExecutor policy and, on rejection, first sends the pool name and a policy label to
 * LightExecutor.nameCallback. When the runnable is non-null, it then passes the runnable, the
 * executor and snapshots of its running and queued tasks to the optional rejectCallback. Only then
 * does it delegate to the JDK behaviour. The object also starts, on first use, a low-priority
 * HandlerThread whose Handler and Looper other code can post to.
 */
package app.executor.ext

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import androidx.annotation.CheckResult
import androidx.annotation.RestrictTo
import androidx.annotation.Size
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.executors.conts.LevelType
import cn.syvefen.lib.executors.conts.PolicyType
import cn.syvefen.lib.executors.run.MateThreadPriority
import task.TaskInfo
import executors.priority.NamedHandlerThread
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadPoolExecutor
import javax.annotation.concurrent.ThreadSafe
import kotlin.jvm.JvmStatic

/**
 * 拒绝策略工厂, 持有一个独立的低优先级线程
 */
@ThreadSafe
object RejectPolicyFactory {

    /**
     * 专用线程
     */
    private val handlerThread: HandlerThread = NamedHandlerThread(
            "AsyncHTing",
            MateThreadPriority.getAndroidPriority(LevelType.LOW) // 最低优先级
    ).apply { start() }

    /**
     * 专用线程 Handler
     */
    @JvmStatic
    val handler = Handler(handlerThread.looper)

    /**
     * 创建一个新的拒绝策略, 可以传入拒绝回调
     * @param policyType  拒绝策略类型
     * @param rejectCallback 拒绝回调
     */
    @CheckResult
    @JvmStatic
    fun createRejectionHandler(
            @Size(max = 10L, min = 3L) poolName: String,
            policyType: PolicyType,
            rejectCallback: ((r: Runnable?,
                              e: ThreadPoolExecutor?,
                              running: MutableList<TaskInfo>?,
                              q: MutableList<TaskInfo>?) -> Unit)?,
    ): RejectedExecutionHandler = when (policyType) {
        // Because this when is an expression with no else branch, it must cover every PolicyType,
        // so a new type fails to compile until a branch is added here.
        PolicyType.ABORT -> abortPolicy(poolName, rejectCallback)
        PolicyType.DISCARD -> discardPolicy(poolName, rejectCallback)
        PolicyType.DISCARD_OLDEST -> discardOldestPolicy(poolName, rejectCallback)
        PolicyType.CALLER_RUNS -> callerRunsPolicy(poolName, rejectCallback)
    }

    /**
     * 获取专用线程的 Looper
     */
    @JvmStatic
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    fun getLooper(): Looper = handlerThread.looper

    /**
     * 创建抛出异常的拒绝策略
     * @param poolName 线程池名称
     * @param rejectCallback 拒绝回调
     */
    @JvmStatic
    @CheckResult
    private fun abortPolicy(
            @Size(max = 10L, min = 3L) poolName: String,
            rejectCallback: ((r: Runnable?,
                              e: ThreadPoolExecutor?,
                              running: MutableList<TaskInfo>?,
                              q: MutableList<TaskInfo>?) -> Unit)?
    ) = object : ThreadPoolExecutor.AbortPolicy() {
        override fun rejectedExecution(r: Runnable?, e: ThreadPoolExecutor?) {
            // The same pattern repeats in all four policies: name callback, then the task
            // snapshots, then the JDK behaviour, in that order.
            LightExecutor.nameCallback?.invoke(poolName, "Abort")
            // The snapshots are taken before super runs, so the callback sees the pool as it was
            // at rejection. If rejectCallback throws, the JDK policy below is skipped.
            r?.run { rejectCallback?.invoke(r, e, e?.getRunningTasks(), e?.getQueuedTasks()) }
            // AbortPolicy throws RejectedExecutionException to the submitter after the callbacks
            // have run.
            super.rejectedExecution(r, e)
        }
    }

    /**
     * 创建由调用线程执行任务的拒绝策略
     * @param poolName 线程池名称
     * @param rejectCallback 拒绝回调
     */
    @JvmStatic
    @CheckResult
    private fun callerRunsPolicy(
            @Size(max = 10L, min = 3L) poolName: String,
            rejectCallback: ((r: Runnable?,
                              e: ThreadPoolExecutor?,
                              running: MutableList<TaskInfo>?,
                              q: MutableList<TaskInfo>?) -> Unit)?
    ) = object : ThreadPoolExecutor.CallerRunsPolicy() {
        override fun rejectedExecution(r: Runnable?, e: ThreadPoolExecutor?) {
            LightExecutor.nameCallback?.invoke(poolName, "CallerRuns")
            r?.run { rejectCallback?.invoke(r, e, e?.getRunningTasks(), e?.getQueuedTasks()) }
            // CallerRunsPolicy runs the task on the submitting thread unless the pool is shut
            // down, so the submitter blocks for the task's whole duration.
            super.rejectedExecution(r, e)
        }
    }

    /**
     * 创建抛弃最旧任务的拒绝策略
     * @param poolName 线程池名称
     * @param rejectCallback 拒绝回调
     */
    @JvmStatic
    @CheckResult
    private fun discardOldestPolicy(
            @Size(max = 10L, min = 3L) poolName: String,
            rejectCallback: ((r: Runnable?,
                              e: ThreadPoolExecutor?,
                              running: MutableList<TaskInfo>?,
                              q: MutableList<TaskInfo>?) -> Unit)?
    ) = object : ThreadPoolExecutor.DiscardOldestPolicy() {
        override fun rejectedExecution(r: Runnable?, e: ThreadPoolExecutor?) {
            LightExecutor.nameCallback?.invoke(poolName, "DiscardOldest")
            // Here the queue snapshot still contains the oldest task, because super has not yet
            // removed it.
            r?.run { rejectCallback?.invoke(r, e, e?.getRunningTasks(), e?.getQueuedTasks()) }
            // Unless the pool is shut down, DiscardOldestPolicy drops the queue head and resubmits
            // r, which can trigger rejection again.
            super.rejectedExecution(r, e)
        }
    }

    /**
     * 创建抛弃最新任务的拒绝策略
     * @param poolName 线程池名称
     * @param rejectCallback 拒绝回调
     */
    @JvmStatic
    @CheckResult
    private fun discardPolicy(
            @Size(max = 10L, min = 3L) poolName: String,
            rejectCallback: ((r: Runnable?,
                              e: ThreadPoolExecutor?,
                              running: MutableList<TaskInfo>?,
                              q: MutableList<TaskInfo>?) -> Unit)?
    ) = object : ThreadPoolExecutor.DiscardPolicy() {
        override fun rejectedExecution(r: Runnable?, e: ThreadPoolExecutor?) {
            LightExecutor.nameCallback?.invoke(poolName, "Discard")
            r?.run { rejectCallback?.invoke(r, e, e?.getRunningTasks(), e?.getQueuedTasks()) }
            // DiscardPolicy does nothing, so beyond the callbacks the task is dropped silently.
            super.rejectedExecution(r, e)
        }
    }


    /**
     * 判断是否主线程
     */
    @JvmStatic
    fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()
}
