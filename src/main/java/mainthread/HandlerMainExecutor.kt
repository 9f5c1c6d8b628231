/*
 * Adapts an Android Handler to MainExecutor, so immediate, delayed and cancelled tasks all go
 * through that handler's message queue.
 */
package mainthread

import android.os.Handler
import cn.syvefen.lib.executors.scheduler.MainExecutor

/** MainExecutor that posts to the given main-thread handler. */
class HandlerMainExecutor(private val handler: Handler) : MainExecutor {
    override fun execute(command: Runnable) {
        handler.post(command)
    }

    override fun execute(command: Runnable, delayMillis: Long) {
        handler.postDelayed(command, delayMillis)
    }

    /**
     * Removes only pending posts of this same Runnable instance; a run already in progress is not
     * stopped.
     */
    override fun cancel(command: Runnable) {
        handler.removeCallbacks(command)
    }
}
