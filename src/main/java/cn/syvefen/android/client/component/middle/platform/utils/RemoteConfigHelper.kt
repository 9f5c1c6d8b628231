/*
 * Reads feature values through ABTestRegistry.getValue, falling back to ConfigDefaultProvider
 * defaults, except getString, which uses the caller's default.
 */
package cn.syvefen.android.client.component.middle.platform.utils

import app.abtest.ABTestRegistry.getValue
import app.abtest.config.ConfigDefaultProvider.defaultValueOf

/**
 * 远程配置帮助类
 */
object RemoteConfigHelper {

    /**
     * Always false; no config is read.
     */
    fun isLegacyMode(): Boolean = false

    /**
     * True only when the stored Char value equals 'a'.
     */
    fun isCharFlagSet(): Boolean = getValue("211422", Char::class, defaultValueOf(Char::class), false) == 'a'

    @JvmStatic
    fun getBoolean(key: String): Boolean = getValue(key, Boolean::class, defaultValueOf(Boolean::class), true)

    @JvmStatic
    fun getString(key: String, default: String): String = getValue(key, String::class, default, false)
}
