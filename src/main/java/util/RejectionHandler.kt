package util

import app.executor.ext.RejectPolicyFactory
import cn.syvefen.lib.executors.conts.PolicyType
import task.TaskInfo
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadPoolExecutor

/**
 * The rejection handler of [RejectPolicyFactory] for a pool; [callback] gets the rejected task
 * and the running and queued tasks of the pool (empty lists when unknown).
 */
fun rejectionHandler(
    poolName: String,
    policyType: PolicyType,
    callback: ((Runnable, ThreadPoolExecutor?, List<TaskInfo>, List<TaskInfo>) -> Unit)?
): RejectedExecutionHandler = RejectPolicyFactory.createRejectionHandler(
    poolName,
    policyType,
    callback?.let { cb -> { r, e, running, queued -> if (r != null) cb(r, e, running.orEmpty(), queued.orEmpty()) } }
)
