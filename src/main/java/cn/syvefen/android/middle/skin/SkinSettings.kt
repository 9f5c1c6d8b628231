/*
 * Decides whether a skin applies. The user switch, stored in SKV under "soul_skin", defaults to
 * on. The skin type and the time window come from a remote SkinConfig. The config is read from
 * ConfigCenter once and then cached.
 */
package cn.syvefen.android.middle.skin

import cn.syvefen.android.lib.common.utils.mmkv.SKV
import app.config.ConfigCenter

object SkinSettings {
    /**
     * Kept as a Lazy object so the delegated skinConfig property shares one fetch.
     */
    private val skinConfigLazy = lazy { ConfigCenter.getObj(SkinConfig::class.java, "ugc_common_activity_time_config") }

    @JvmStatic
    fun isSkinEnabled(): Boolean {
        // Both must hold: the user has not turned skins off, and the config has a positive type
        // inside its window.
        return isSkinSwitchEnabled() && isSkinActive()
    }

    @JvmStatic
    fun isSkinSwitchEnabled(): Boolean {
        return SKV.single().getBoolean("soul_skin", true)
    }

    @JvmStatic
    fun getSkinType(): Int {
        return skinConfig?.getActivityStatus() ?: 0
    }

    @JvmStatic
    fun isSkinActive(): Boolean {
        // A type of 0 or less, including a missing config, never activates a skin.
        if (getSkinType() <= 0) return false
        return isInActivityPeriod()
    }

    @JvmStatic
    fun isInActivityPeriod(): Boolean {
        val skinConfig = skinConfig ?: return false
        // 开始或结束时间缺失则不生效，返回false
        val start = skinConfig.start ?: return false
        val end = skinConfig.end ?: return false

        val current = System.currentTimeMillis()
        // Both bounds are inclusive.
        if (start <= current && current <= end) {
            return true
        }

        // 兼容以秒为单位的时间戳
        val currentSecond = current / 1000
        // Example: with start 1700000000 (seconds) and current 1700000500000 ms, the millisecond
        // check fails, but 1700000500 lies in range, so the result is true.
        return start <= currentSecond && currentSecond <= end
    }

    @JvmStatic
    fun setSkinSwitchEnabled(enabled: Boolean) {
        SKV.single().putBoolean("soul_skin", enabled)
    }

    val skinConfig: SkinConfig? by skinConfigLazy
}
