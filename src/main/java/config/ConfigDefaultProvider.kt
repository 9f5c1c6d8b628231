package config

import kotlin.reflect.KClass

/**
 * Default values and string parsing for experiment/config values of the supported types
 * (String, Char, Boolean, Byte, Short, Int, Long, Float, Double). The default of a type is its
 * zero value; a raw string that does not parse as the type gives null.
 */
@Suppress("UNCHECKED_CAST")
object ConfigDefaultProvider {

    @JvmStatic
    fun <T : Any> defaultValue(clazz: KClass<T>): T = when (clazz) {
        String::class -> ""
        Char::class -> '\u0000'
        Boolean::class -> false
        Byte::class -> 0.toByte()
        Short::class -> 0.toShort()
        Int::class -> 0
        Long::class -> 0L
        Float::class -> 0f
        Double::class -> 0.0
        else -> throw IllegalArgumentException("Unsupported config type: $clazz")
    } as T

    @JvmStatic
    fun <T : Any> getDefault(clazz: KClass<T>): T = defaultValue(clazz)

    @JvmStatic
    fun <T : Any> defaultValueOf(clazz: KClass<T>): T = defaultValue(clazz)

    @JvmStatic
    fun <T : Any> parse(raw: String, clazz: KClass<T>): T? = when (clazz) {
        String::class -> raw
        Char::class -> raw.firstOrNull()
        Boolean::class -> raw.toBooleanStrictOrNull() ?: raw.toIntOrNull()?.let { it != 0 }
        Byte::class -> raw.toByteOrNull()
        Short::class -> raw.toShortOrNull()
        Int::class -> raw.toIntOrNull()
        Long::class -> raw.toLongOrNull()
        Float::class -> raw.toFloatOrNull()
        Double::class -> raw.toDoubleOrNull()
        else -> null
    } as T?

    @JvmStatic
    fun <T : Any> parseValue(raw: String, clazz: KClass<T>): T? = parse(raw, clazz)
}
