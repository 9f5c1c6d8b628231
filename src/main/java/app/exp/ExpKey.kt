package app.exp

import kotlin.reflect.KClass

/**
 * ABTest取参key
 * [key]为取参关键字
 * [clazz]为取参类型
 */
data class ExpKey<out T : Any>(
        val key: String,
        val clazz: KClass<out T>,
)
