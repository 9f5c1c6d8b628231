package executors.wrapper

import android.os.SystemClock
import executors.task.DelayedTask
import java.util.concurrent.RunnableScheduledFuture

/** A scheduled pool task under a name, recording when it was queued. */
class ScheduledFutureWrapper<V>(
    private val future: RunnableScheduledFuture<V>,
    private val name: String,
    val tracked: Boolean
) : RunnableScheduledFuture<V> by future, DelayedTask {
    var createTimeMillis: Long = SystemClock.uptimeMillis()

    override var delayMillis: Long = 0L

    fun getName(): String = name
}
