package executors.wrapper

import cn.syvefen.lib.executors.run.MateThreadPriority
import java.util.concurrent.Callable

/** Gives a plain callable a name and a thread priority. */
class PriorityCallableWrapper<V>(
    private val callable: Callable<V>,
    private val name: String?,
    private val priority: MateThreadPriority
) : Callable<V> {
    fun getRunnableName(): String? = name

    fun getRunnablePriority(): MateThreadPriority = priority

    override fun call(): V = callable.call()
}
