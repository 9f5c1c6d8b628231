/*
 * Runs the resource update from ResourceUpdater, either directly or on the initialization
 * executor. updateResourcesActionByCheckThread hands the work to the executor when called on the
 * main thread and runs it in place otherwise. requestResources runs it on the calling thread and
 * returns its result. The observer that goes with the process lifecycle only logs when the app
 * moves to the background.
 */
package cn.quarolor.android.lib.dynamic.resources

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.http2.ResourceConfigCache
import app.resources.copy.ResourceUpdater
import cn.quarolor.android.lib.dynamic.resources.initialization.RingResourcesInitialization

object RingResourcesBackend {

    /**
     * Read when the object is first used, so the initialization options must be set before any
     * member here is touched.
     */
    private val executor = RingResourcesInitialization.options.executor

    val updateResourcesAction: () -> Boolean = {
        ResourceUpdater().updateResources()
    }

    val updateResourcesActionByCheckThread: () -> Unit = {
        if (ResourceConfigCache.isMainThread()) {
            // The Boolean result of the update is dropped on this path.
            executor.execute {
                updateResourcesAction.invoke()
            }
        } else {
            updateResourcesAction.invoke()
        }
    }

    fun requestResources(): Boolean = updateResourcesAction.invoke()

    fun reloadBackend() = updateResourcesActionByCheckThread.invoke()

    /**
     * 开启后台监听
     * */
    fun startToObserveSwitchingOfBackend() {
        // Any Throwable from registering the observer is logged and swallowed, and the backend
        // then goes unobserved.
        try {
            ProcessLifecycleOwner.get().lifecycle
                .addObserver(object : LifecycleObserver {
                    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
                    fun onBackground() {
                        ResourceConfigCache.log.i("切到后台开始执行更新逻辑")
                    }
                })
        } catch (ignore: Throwable) {
            ResourceConfigCache.log.w("jetpack has a bug here, need to catch")
        }
    }
}
