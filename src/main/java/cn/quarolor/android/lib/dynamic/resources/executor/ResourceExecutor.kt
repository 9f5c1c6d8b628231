/*
 * Dynamic-resource executor that wraps each task in a ResourceExecutorTask and dispatches it on
 * LightExecutor.
 */
package cn.quarolor.android.lib.dynamic.resources.executor

import cn.quarolor.android.lib.dynamic.resources.executor.IResourceExecutor
import cn.syvefen.lib.executors.LightExecutor

/**
 * 动态化资源使用的执行器
 */
class ResourceExecutor : IResourceExecutor {

    override fun executeAsync(task: () -> Unit) {
        LightExecutor.dispatch(ResourceExecutorTask(task))
    }

    /**
     * The listener is neither stored nor called.
     */
    override fun setRejectListener(listener: (Throwable) -> Unit) {
    }
}
