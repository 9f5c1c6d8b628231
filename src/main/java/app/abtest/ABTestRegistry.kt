/*
 * Passes experiment reads on to ABTestManager and default lookups on to ConfigDefaultProvider, so
 * callers have one entry point.
 */
package app.abtest

import app.abtest.config.ConfigDefaultProvider
import kotlin.reflect.KClass

/**
 * Reads experiment values through ABTestManager.
 */
object ABTestRegistry {

    fun <T : Any> getValue(key: String, clazz: KClass<T>, default: T, alwaysAddToList: Boolean = false): T =
        ABTestManager.getValue(key, clazz, default, alwaysAddToList)

    fun <T : Any> getSnapValue(key: String, clazz: KClass<T>, default: T, isIgnore: Boolean = false): T =
        ABTestManager.getSnapValue(key, clazz, default, isIgnore)

    /**
     * Throws IllegalArgumentException for any class other than Char, String, Int, Long, Float,
     * Double and Boolean.
     */
    fun <T : Any> defaultValue(clazz: KClass<T>): T = ConfigDefaultProvider.defaultValue(clazz)
}
