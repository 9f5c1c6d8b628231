/*
 * Posts delayed Runnables to the main looper through one shared Handler, and cancels them by
 * passing the same Runnable instance.
 */
package app.mainthread

import android.os.Handler
import android.os.Looper
import java.util.concurrent.TimeUnit

object MainThreadTasks {

    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun removeTask(r: Runnable) {
        mainHandler.removeCallbacks(r)
    }

    @JvmStatic
    fun scheduleTask(r: Runnable, durationSeconds: Int): Boolean {
        // Seconds become milliseconds; a false result means the main looper is exiting.
        return mainHandler.postDelayed(r, TimeUnit.SECONDS.toMillis(durationSeconds.toLong()))
    }

}
