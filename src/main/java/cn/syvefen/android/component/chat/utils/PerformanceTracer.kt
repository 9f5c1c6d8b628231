/*
 * Measures wall-clock time between a start mark and a report call for each string key and sends
 * the result as a "pef" analytics event. Start times live in a shared ConcurrentHashMap, so
 * recordStartTime must run before reportElapsed for the same key. A report without a start sends
 * an error event instead.
 */
package cn.syvefen.android.component.chat.utils

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import java.util.concurrent.ConcurrentHashMap

/**
 * 功能点性能埋点工具类
 * 用于统计函数间的耗时情况，自动处理重复上报、空异常检测
 */
object PerformanceTracer {
    // 存储所有功能点的开始时间（线程安全）
    private val startTimes = ConcurrentHashMap<String, Long>()

    /**
     * 记录功能点开始时间
     * @param functionName 功能点唯一标识
     * @param override 是否覆盖已有的开始时间（默认不覆盖，避免重复记录）
     */
    @JvmStatic
    @JvmOverloads
    fun recordStartTime(functionName: String, override: Boolean = false) {
        val currentTime = System.currentTimeMillis()
        // Without override, a repeated start keeps the earliest time, so the measurement runs from
        // the first call.
        if (override) {
            startTimes[functionName] = currentTime
        } else {
            // 使用 putIfAbsent 避免覆盖已有的开始时间
            startTimes.putIfAbsent(functionName, currentTime)
        }
    }

    /**
     * 上报耗时并清理
     * @param functionName 功能点唯一标识
     * @param clearStartTime 上报后是否清理开始时间
     */
    @JvmStatic
    @JvmOverloads
    fun reportElapsed(functionName: String, clearStartTime: Boolean = true) {
        val endTime = System.currentTimeMillis()
        // 获取开始时间，不存在则视为 -1（标记异常）
        val startTime = startTimes[functionName] ?: -1

        // A missing key leaves the map untouched, so clearStartTime has no effect on this path.
        if (startTime == -1L) {
            // 检测到上报时开始时间为 null，记录异常事件
            RingAnalyticsV2.getInstance().onEvent(
                "pef", "ChatPerformanceTraceError",
                hashMapOf(
                    "functionName" to functionName,
                    "errorType" to "startTime null"
                )
            )
        } else {
            // Example: start 1000 and end 1250 send {functionName: 250}.
            val elapsed = endTime - startTime
            // 直接使用 functionName 作为字段名
            RingAnalyticsV2.getInstance().onEvent(
                "pef", "ChatPerformanceTrace",
                hashMapOf(
                    functionName to elapsed // 字段名=functionName，值=耗时
                )
            )
            // With clearStartTime false the start stays in the map, so later reports keep
            // measuring from the same point.
            if (clearStartTime) {
                removeStartTime(functionName)
            }
        }
    }

    /**
     * 手动清理指定功能点的开始时间
     */
    @JvmStatic
    fun removeStartTime(functionName: String) {
        startTimes.remove(functionName)
    }

    /**
     * 上报耗时并清理开始时间（使用默认参数）
     */
    @JvmStatic
    fun reportElapsedDefault(functionName: String) {
        reportElapsed(functionName)
    }

    /**
     * 仅记录首次开始时间（若未记录）
     */
    @JvmStatic
    fun recordStartIfAbsent(functionName: String) {
        recordStartTime(functionName, override = false)
    }
}
