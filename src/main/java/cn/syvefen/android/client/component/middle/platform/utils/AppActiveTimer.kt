/*
 * Adds up foreground time per day in the key-value store, under a key built from the day of the
 * year. Each accepted call adds the time that has passed since lastTickTime.
 */
package cn.syvefen.android.client.component.middle.platform.utils

import storage.KeyValueStoreProvider
import java.util.Calendar

/**
 * 统计应用每天的活跃时长
 */
object AppActiveTimer {

    /**
     * 缓存当前节点的onTime时间
     */
    private var lastTickTime = 0L

    private val todayKey: String
        get() {
            val calendar = Calendar.getInstance()
            return "${calendar.get(Calendar.DAY_OF_YEAR)}app_active_time"
        }

    private val todayActiveTime: Long
        get() {
            return KeyValueStoreProvider.getStore()
                .getLong(todayKey, 0)
        }

    /**
     * 记录活跃时间
     */
    fun recordActiveTime() {
        val now = System.currentTimeMillis()
        // Calls less than 10 seconds apart are dropped without moving lastTickTime, so their time
        // is counted by the next accepted call. For example, with lastTickTime at T, a call at T+4
        // s is ignored and a call at T+12 s adds 12 s.
        if (now - lastTickTime < 10000) {
            // 距上次记录不足 10 秒则不记录
            return
        }
        val during = now - lastTickTime
        lastTickTime = now
        KeyValueStoreProvider.getStore().putLong(todayKey, todayActiveTime + during)

    }

    /**
     * 设置lastTickTime
     *
     * @param lastTickTime 用来记录活跃时间
     */
    fun setLastTickTime(lastTickTime: Long) {
        this.lastTickTime = lastTickTime
    }

}
