package app.abtest.config

import kotlin.reflect.KClass

/**
 * Default values of experiment types and parsing of stored experiment strings into them.
 * Defaults: 'a' for Char (the base group), "" for String, 0 for numbers, false for Boolean.
 */
object ConfigDefaultProvider {

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> defaultValue(clazz: KClass<T>): T = when (clazz) {
        Char::class -> 'a'
        String::class -> ""
        Int::class -> 0
        Long::class -> 0L
        Float::class -> 0f
        Double::class -> 0.0
        Boolean::class -> false
        else -> throw IllegalArgumentException("no default for $clazz")
    } as T

    fun <T : Any> defaultFor(clazz: KClass<T>): T = defaultValue(clazz)

    fun <T : Any> defaultValueOf(clazz: KClass<T>): T = defaultValue(clazz)

    fun <T : Any> getDefault(clazz: KClass<T>): T = defaultValue(clazz)

    /** The stored string as clazz, or null when it does not read as one. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> parse(raw: String, clazz: KClass<T>): T? = when (clazz) {
        Char::class -> raw.firstOrNull()
        String::class -> raw
        Int::class -> raw.toIntOrNull()
        Long::class -> raw.toLongOrNull()
        Float::class -> raw.toFloatOrNull()
        Double::class -> raw.toDoubleOrNull()
        Boolean::class -> raw.toBooleanStrictOrNull()
        else -> null
    } as T?

    fun <T : Any> parseValue(raw: String, clazz: KClass<T>): T? = parse(raw, clazz)

    fun <T : Any> convert(raw: String, clazz: KClass<T>): T? = parse(raw, clazz)
}
