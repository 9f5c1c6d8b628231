/*
 * Merges a window of RunChipBucket objects into one summary. The constructor sums task totals,
 * failed counts (foregroundCount) and succeeded counts (backgroundCount), and adds up per-pool
 * cost and count across the buckets. From these it derives an average task cost, which isHeavy
 * tests against 5000 ms. It also derives a CPU load rate, which isJammed tests against 0.5.
 * toString renders both with a tab-aligned per-pool table. The bucket list must be non-empty,
 * since first() and last() throw otherwise.
 */
package app.runmonitor

import cn.syvefen.lib.executors.conts.AsyncConts
import java.util.concurrent.TimeUnit
import kotlin.math.max

internal class BucketReport(bucketList: List<RunChipBucket>) {
    private val startNanos = bucketList.first().startNanos // 所有桶的开始时间，用来计算突发新窗口时的总时长
    @Volatile
    private var latestNanos = bucketList.last().latestNanos // 所有桶的结束时间，用来计算突发新窗口时的总时长
    private val totalTasks = bucketList.sumOf { it.totalCount } // 所有桶的总任务
    private val failCount = bucketList.sumOf { it.foregroundCount } // 失败任务总数
    private val successCount = bucketList.sumOf { it.backgroundCount } // 成功任务总数

    /**
     * Per-pool total cost in nanoseconds, filled only in init.
     */
    @Volatile
    private var costByKey: MutableMap<String, Long> = HashMap()
    /**
     * Per-pool task count, filled only in init alongside costByKey.
     */
    @Volatile
    private var countByKey: MutableMap<String, Int> = HashMap()

    init {
        bucketList.forEach { bucket ->
            bucket.costByKey.forEach {
                // Example: bucket 1 has pool io at 2 s and 3 tasks, bucket 2 has io at 1 s and 1
                // task, giving io 3 s and 4 tasks.
                if (costByKey[it.key] != null) {
                    costByKey[it.key] = costByKey[it.key]!! + it.value
                } else {
                    costByKey[it.key] = it.value
                }
                // 计数处理
                countByKey[it.key] = (countByKey[it.key] ?: 0) + (bucket.countByKey[it.key] ?: 0)
            }
        }
    }


    // 参与计算负载的核数，至少为 1
    private fun workerThreadCount(): Int = kotlin.math.max(1, AsyncConts.CPU_COUNT - 1)

    // 平均耗时（毫秒）
    private fun averageCostMillis() = TimeUnit.NANOSECONDS.toMillis(costByKey.values.sum() / totalTasks)

    /*
     * 格式化平均耗时（毫秒），并按长度补齐制表符
     */
    private fun formatCost(durationNanos: Long?, count: Int?) =
        if (durationNanos == null || count == null) {
            "--\t\t\t\t"
        } else {
            // Example: 9 s over 3 tasks is 3,000,000 µs per task, printed as "3000.00", 7
            // characters, so it gets two tabs.
            val costMicros = TimeUnit.NANOSECONDS.toMicros(durationNanos / count)
            val value = String.format("%.2f", costMicros / 1000f)
            when {
                value.length >= 16 -> "$value "
                value.length >= 8 -> "$value\t"
                else -> "$value\t\t"
            }
        }

    /**
     * A pool without a count prints "--".
     */
    private fun formatCount(count: Int?) = count?.toString() ?: "--"

    /**
     * Total cost divided by worker threads times the window span, which is never less than 30 s.
     * Example: 4 CPUs give 3 workers, and 45 s of cost over a 20 s span gives 45 / (3 × 30) = 0.5,
     * which isJammed does not count as jammed.
     */
    private fun cpuLoadRate() = costByKey.values.sum() * 1.0f / (workerThreadCount() * max(latestNanos - startNanos, TimeUnit.SECONDS.toNanos(30)))

    // 填充 key
    private fun padKey(key: String): String {
        // Keys of 16 or more characters are cut to 15 plus one tab, keys of 8 to 15 characters get
        // one tab, and shorter keys get two tabs.
        return when {
            key.length >= 16 -> {
                val value = key.substring(0, 15)
                "$value\t"
            }
            key.length >= 8 -> {
                "$key\t"
            }
            else -> {
                "$key\t\t"
            }
        }
    }


    /*
     * 判断当前窗口内所有桶的数据是否已达到堵塞水平(根据当前报告的平均耗时判断，超过 5000 ms)
     */
    fun isHeavy() = averageCostMillis() > 5000L

    /*
     * 判断当前窗口内所有桶的数据是否已达到堵塞水平(根据当前报告的CPU负载判断)
    */
    fun isJammed() = cpuLoadRate() > 0.5F

    override fun toString(): String {
        var costBuilder = String()
        return StringBuilder().apply {
            append("\n\tTask total: $totalTasks, ")
            append("Task average Cost: ${averageCostMillis()} ${"ms"}, cpuLoadRate: ${String.format("%.2f", cpuLoadRate() * 100)} ${"%"}, CPU count: ${AsyncConts.CPU_COUNT}")
            // When the span is under 30 s, the 30 s floor used by cpuLoadRate is shown after the
            // arrow, in nanoseconds.
            append("\n\tSuccess Count: $successCount, Fail Count: $failCount, Duration: ${TimeUnit.NANOSECONDS.toMillis(latestNanos - startNanos)} millis ${if (latestNanos - startNanos < TimeUnit.SECONDS.toNanos(30L))  "==> ${TimeUnit.SECONDS.toNanos(30L)}" else ""}")
            append("\n\tSort\t\tAveCost/millis\tCount\n")
            // One row per pool: padded name, average cost in milliseconds and task count.
            costBuilder = costByKey.entries.map {
                "\t${padKey(it.key)}${formatCost(it.value, countByKey[it.key])}${formatCount(countByKey[it.key])}\n"
            }.fold(String()) { acc, line -> acc + line }
            append(costBuilder)
        }.toString()
    }

}
