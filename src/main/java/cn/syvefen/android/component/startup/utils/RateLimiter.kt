/*
 * Detects bursts of calls: hitThreshold returns true once a run of calls, each within windowMillis
 * of the previous one, reaches the given length. count and lastTime are shared by every caller.
 */
package cn.syvefen.android.component.startup.utils

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

object RateLimiter {
    // 间隔小于windowMillis的连续调用累计计数，达到times次时返回true并重新计数
    @JvmStatic
    fun hitThreshold(times: Int): Boolean {
        val now = System.currentTimeMillis()
        val diff = now - lastTime
        if (diff < windowMillis) {
            count++
        } else {
            count = 1
        }
        lastTime = now

        // With times=3 and calls at 0, 100 and 250 ms, count goes 1, 2, 3, so the third call
        // returns true and count resets to 0. A gap of 300 ms or more restarts at 1.
        val should = count >= times
        if (should) {
            count = 0
        }
        return should
    }

    @JvmField
    var count = 0
    @JvmField
    var lastTime = 0L
    @JvmField
    val windowMillis: Long = 300 // 短时间的300ms相同视为相同
}
