/*
 * Counts the hashcodes currently registered under each pool name and each HandlerThread name,
 * warns on duplicates and keeps the highest count seen. Adds and removes are synchronized on this
 * object, and the private max updaters are reached only from the synchronized add methods. When an
 * add grows a non-empty list, the new size and the recorded maximum go to LightExecutor's
 * startCallback for pools or finishCallback for threads, if one is set.
 */
package pool.hashcode

import app.executor.ext.logInfo
import app.executor.ext.reportWarning
import cn.syvefen.lib.executors.LightExecutor
import java.util.Vector

/**
 * 线程池/HandlerThread hashcode 追踪工具
 */
object HashCodeTracker {

    /**
     * 线程池
     */
    private val poolHashcodes = HashMap<String, MutableList<Int>>()
    /**
     * Highest list size recorded per pool name; removals never lower it.
     */
    private val poolMaxSizes = HashMap<String, Int>()

    @JvmStatic
    @Synchronized
    fun addPoolHashcode(poolName: String, hashcode: Int) {
        if (poolName.isBlank()) return
        val list = poolHashcodes[poolName]
        // A missing or emptied list is replaced by a new Vector holding only this hashcode, and
        // this path neither updates the maximum nor invokes the callback.
        if (list.isNullOrEmpty()) {
            val vector = Vector<Int>()
            vector.add(hashcode)
            poolHashcodes[poolName] = vector
        } else {
            // A hashcode already present is reported and not added again, so each list holds
            // distinct values.
            if (list.contains(hashcode)) {
                reportWarning("duplicated hashcode:$hashcode")
            } else {
                if (list.size > 0) {
                    list.add(hashcode)
                    val size = list.size
                    updatePoolMax(poolName, size)
                    // Example: adding 11 then 22 to pool io gives size 2 and callback (io, 2, 2);
                    // removing 22 and then adding 33 gives (io, 2, 2) again, because the maximum
                    // is kept.
                    LightExecutor.startCallback?.invoke(poolName, size, poolMaxSizes[poolName] ?: 0)
                } else {
                    list.add(hashcode)
                }
            }
        }
    }

    @JvmStatic
    private fun updatePoolMax(poolName: String, size: Int) {
        val currentMax = poolMaxSizes[poolName]
        // A first entry or a larger size becomes the new maximum.
        if (currentMax == null || size > currentMax) {
            poolMaxSizes[poolName] = size
        }
    }

    /**
     * HandlerThread
     */
    private val threadHashcodes = HashMap<String, MutableList<Int>>()
    private val threadMaxSizes = HashMap<String, Int>()

    @JvmStatic
    @Synchronized
    fun addThreadHashcode(handlerThreadName: String, hashcode: Int) {
        if (handlerThreadName.isBlank()) return
        val list = threadHashcodes[handlerThreadName]
        // Same rules as addPoolHashcode, applied to the HandlerThread maps.
        if (list.isNullOrEmpty()) {
            val vector = Vector<Int>()
            vector.add(hashcode)
            threadHashcodes[handlerThreadName] = vector
        } else {
            if (list.contains(hashcode)) {
                reportWarning("duplicated hashcode:$hashcode")
            } else {
                if (list.size > 0) {
                    list.add(hashcode)
                    val size = list.size
                    updateThreadMax(handlerThreadName, size)
                    LightExecutor.finishCallback?.invoke(handlerThreadName, size, threadMaxSizes[handlerThreadName] ?: 0)
                } else {
                    list.add(hashcode)
                }
            }
        }
    }

    @JvmStatic
    private fun updateThreadMax(handlerThreadName: String, size: Int) {
        val currentMax = threadMaxSizes[handlerThreadName]
        if (currentMax == null || size > currentMax) {
            threadMaxSizes[handlerThreadName] = size
        }
    }

    @JvmStatic
    @Synchronized
    fun removePoolHashcode(poolName: String?, hashcode: Int) {
        // A null or blank name, or a pool name never added, is ignored.
        if (poolName == null || poolName.isBlank()) return
        val list = poolHashcodes[poolName] ?: return
        if (list.contains(hashcode)) {
            // Removes by value; an emptied list stays in the map until the next add replaces it.
            list.remove(hashcode)
        } else {
            logInfo("has removed")
        }
    }

    @JvmStatic
    @Synchronized
    fun removeThreadHashcode(handlerThreadName: String, hashcode: Int) {
        if (handlerThreadName.isBlank()) return
        // A name with no list is ignored, and a hashcode not in the list is only logged.
        val list = threadHashcodes[handlerThreadName] ?: return
        if (list.contains(hashcode)) {
            list.remove(hashcode)
        } else {
            logInfo("has removed")
        }
    }
}
