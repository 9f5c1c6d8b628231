/*
 * Runs an action once when the current thread's looper goes idle, or passes runnables to a
 * LimitedExecutor installed with setHandler.
 */
package app.thumbnail

import android.os.Looper
import app.util3.LimitedExecutor

/**
 * 线程任务调度帮助类
 *
 */
object MainThreadHelper {
    @JvmStatic
    fun runWhenIdle(action: () -> Unit) {
        // Returning false unregisters the idle handler, so action runs only once.
        Looper.myQueue().addIdleHandler { action.invoke(); false }
    }

    private var handler: LimitedExecutor? = null
    fun post(runnable:Runnable){
        // With no executor set, the runnable is dropped without running.
        if (handler != null){
            handler!!.execute(runnable)
        }
    }

    fun setHandler(executor:LimitedExecutor?){
        handler = executor
    }


}
