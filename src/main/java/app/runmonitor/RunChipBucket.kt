/*
 * Accumulates RunChips into one time bucket anchored at the first chip's start time. It keeps
 * counts of all chips, of failed chips (foregroundCount) and of the rest (backgroundCount), plus
 * per-pool total duration and count. The constructor records the first chip and addRunChip records
 * later ones. The two window checks compare a candidate end time with startNanos; RunChipMonitor
 * uses them to decide when to open a new bucket or report.
 */
package app.runmonitor

import cn.syvefen.lib.executors.monitor.RunChip
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

internal class RunChipBucket(runChip: RunChip) {
    val startNanos = runChip.startNanos // 桶起始时间纳秒
    @Volatile var latestNanos = runChip.endNanos // 桶最晚结束任务纳秒
    @Volatile var totalCount = 1
    /**
     * A failed chip counts in foregroundCount; any other chip counts in backgroundCount.
     */
    @Volatile var foregroundCount = if (runChip.isFailed) 1 else 0
    @Volatile var backgroundCount = if (runChip.isFailed) 0 else 1

    val costByKey: MutableMap<String, Long> = ConcurrentHashMap()
    val countByKey: MutableMap<String, Int> = ConcurrentHashMap()


    init {
        // Durations are stored in nanoseconds, keyed by the chip's pool name.
        costByKey[runChip.poolName] = runChip.endNanos - runChip.startNanos
        countByKey[runChip.poolName] = 1
    }

    @Synchronized
    fun addRunChip(runChip: RunChip) {
        latestNanos = runChip.endNanos
        totalCount++
        if (runChip.isFailed) foregroundCount++ else backgroundCount++

        if (costByKey[runChip.poolName] != null) {
            // The chip's duration is added to its pool's running total.
            costByKey[runChip.poolName] = costByKey[runChip.poolName]!! + (runChip.endNanos - runChip.startNanos)
        } else {
            costByKey[runChip.poolName] = runChip.endNanos - runChip.startNanos
        }

        if (countByKey[runChip.poolName] != null) {
            countByKey[runChip.poolName] = countByKey[runChip.poolName]!! + 1
        } else {
            countByKey[runChip.poolName] = 1
        }
    }


    /**
     * 根据任务结束时间判断是否超出本桶的短窗口，短窗口限定时长为 10 s
     */
    fun exceedsShortWindow(nextEndNanos: Long): Boolean {
        // toSeconds truncates, so 10.9 s still counts as inside and the check first turns true at
        // 11 s.
        return TimeUnit.NANOSECONDS.toSeconds(nextEndNanos - startNanos) > 10
    }

    /**
     * 根据任务结束时间判断是否超出本桶的长窗口，长窗口限定时长为 30 s
     */
    fun exceedsLongWindow(nextEndNanos: Long): Boolean {
        // Truncates the same way, so the long window is exceeded from 31 s onward.
        return TimeUnit.NANOSECONDS.toSeconds(nextEndNanos - startNanos) > 30
    }
}
