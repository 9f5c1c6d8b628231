/*
 * Reads a typed value for a key from ABTestRegistry, passing the default that
 * ConfigDefaultProvider gives for that type and alwaysAddToList = false. The one method picks a
 * branch by comparing the Java Class token with the boxed and primitive class objects of String
 * and each Kotlin primitive. It then casts the result back to T. Any other class throws
 * IllegalArgumentException before the registry is read.
 */
package app.abtest

import kotlin.jvm.JvmStatic
import app.abtest.config.ConfigDefaultProvider

object TypedValueReader {

    /**
     * JvmStatic lets Java call this as a static method on TypedValueReader. The deprecation level
     * is WARNING, so calls still compile.
     */
    @JvmStatic
    @Deprecated(
        message = "Please call in kotlin, no in java",
        level = DeprecationLevel.WARNING,
        replaceWith = ReplaceWith("AB.getValue(key : String)", "cn.syvefen.lib.abtest")
    )
    /**
     * Each numeric, Boolean and Char type is checked twice because Java may pass either int.class
     * (javaPrimitiveType) or Integer.class (javaObjectType). These are distinct Class objects, so
     * one == test would miss the other. For example, int.class matches the javaPrimitiveType
     * branch for Int, and Integer.class matches the javaObjectType branch; both read an Int.
     */
    fun <T> getValue(key: String, clazz: Class<T>): T {
        // Typed as Any because each branch returns a different type. The else branch throws, so it
        // adds nothing to the type.
        val value: Any = when {
            clazz == String::class.java -> {
                ABTestRegistry.getValue(key, String::class, ConfigDefaultProvider.getDefault(String::class), alwaysAddToList = false)
            }
            clazz == String::class.java -> {
                ABTestRegistry.getValue(key, String::class, ConfigDefaultProvider.getDefault(String::class), alwaysAddToList = false)
            }
            clazz == Int::class.javaObjectType -> {
                ABTestRegistry.getValue(key, Int::class, ConfigDefaultProvider.getDefault(Int::class), alwaysAddToList = false)
            }
            clazz == Int::class.javaPrimitiveType -> {
                ABTestRegistry.getValue(key, Int::class, ConfigDefaultProvider.getDefault(Int::class), alwaysAddToList = false)
            }
            clazz == Byte::class.javaObjectType -> {
                ABTestRegistry.getValue(key, Byte::class, ConfigDefaultProvider.getDefault(Byte::class), alwaysAddToList = false)
            }
            clazz == Byte::class.javaPrimitiveType -> {
                ABTestRegistry.getValue(key, Byte::class, ConfigDefaultProvider.getDefault(Byte::class), alwaysAddToList = false)
            }
            clazz == Short::class.javaObjectType -> {
                ABTestRegistry.getValue(key, Short::class, ConfigDefaultProvider.getDefault(Short::class), alwaysAddToList = false)
            }
            clazz == Short::class.javaPrimitiveType -> {
                ABTestRegistry.getValue(key, Short::class, ConfigDefaultProvider.getDefault(Short::class), alwaysAddToList = false)
            }
            clazz == Long::class.javaObjectType -> {
                ABTestRegistry.getValue(key, Long::class, ConfigDefaultProvider.getDefault(Long::class), alwaysAddToList = false)
            }
            clazz == Long::class.javaPrimitiveType -> {
                ABTestRegistry.getValue(key, Long::class, ConfigDefaultProvider.getDefault(Long::class), alwaysAddToList = false)
            }
            clazz == Float::class.javaObjectType -> {
                ABTestRegistry.getValue(key, Float::class, ConfigDefaultProvider.getDefault(Float::class), alwaysAddToList = false)
            }
            clazz == Float::class.javaPrimitiveType -> {
                ABTestRegistry.getValue(key, Float::class, ConfigDefaultProvider.getDefault(Float::class), alwaysAddToList = false)
            }
            clazz == Double::class.javaObjectType -> {
                ABTestRegistry.getValue(key, Double::class, ConfigDefaultProvider.getDefault(Double::class), alwaysAddToList = false)
            }
            clazz == Double::class.javaPrimitiveType -> {
                ABTestRegistry.getValue(key, Double::class, ConfigDefaultProvider.getDefault(Double::class), alwaysAddToList = false)
            }
            clazz == Boolean::class.javaObjectType -> {
                ABTestRegistry.getValue(key, Boolean::class, ConfigDefaultProvider.getDefault(Boolean::class), alwaysAddToList = false)
            }
            clazz == Boolean::class.javaPrimitiveType -> {
                ABTestRegistry.getValue(key, Boolean::class, ConfigDefaultProvider.getDefault(Boolean::class), alwaysAddToList = false)
            }
            clazz == Char::class.javaObjectType -> {
                ABTestRegistry.getValue(key, Char::class, ConfigDefaultProvider.getDefault(Char::class), alwaysAddToList = false)
            }
            clazz == Char::class.javaPrimitiveType -> {
                ABTestRegistry.getValue(key, Char::class, ConfigDefaultProvider.getDefault(Char::class), alwaysAddToList = false)
            }
            else -> {
                // Reached for any class not matched above, such as List::class.java or
                // Any::class.java.
                throw IllegalArgumentException("Only support [Boolean,boolean,Integer,int,Long,long,Float,float,String,string,Short,short,Byte,byte,Double,double,Char,Character]")
            }
        }

        // T is erased at runtime, so this cast is unchecked here. A type mismatch would only show
        // up where the caller uses the result as T.
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

}
