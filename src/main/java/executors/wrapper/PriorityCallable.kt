package executors.wrapper

import cn.syvefen.lib.executors.run.MateThreadPriority
import java.util.concurrent.Callable

/** A callable the pools run under its name and thread priority, with optional extras for monitoring. */
abstract class PriorityCallable<V> @JvmOverloads constructor(
    private val name: String?,
    private val priority: MateThreadPriority = MateThreadPriority.MATCH_POOL,
    private val extra: Map<String, String>? = null
) : Callable<V> {
    fun getRunnableName(): String? = name

    fun getRunnablePriority(): MateThreadPriority = priority

    fun getExtra(): Map<String, String>? = extra
}
