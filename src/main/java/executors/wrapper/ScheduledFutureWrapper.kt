package executors.wrapper

import android.os.SystemClock
import java.util.concurrent.RunnableScheduledFuture

/** A scheduled pool task under a name, recording when it was queued. */
class ScheduledFutureWrapper<V>(
    private val future: RunnableScheduledFuture<V>,
    private val name: String,
    val tracked: Boolean
) : RunnableScheduledFuture<V> by future {
    var createTimeMillis: Long = SystemClock.uptimeMillis()

    fun getName(): String = name
}
