/*
 * Uses reflection to find a concrete type argument of a class's generic superclass that is
 * assignable to a target class. It climbs the superclass chain until one is found.
 */
package cn.syvefen.android.client.component.middle.platform.utils

import java.lang.reflect.ParameterizedType

object GenericTypeResolver {
    private fun findDirectTypeArgument(clazz: Class<*>, targetClass: Class<*>): Class<*>? {
        val genericSuperclass = clazz.genericSuperclass
        if (genericSuperclass is ParameterizedType) {
            for (type in genericSuperclass.actualTypeArguments) {
                // Plain class arguments are tested directly and parameterized ones by their raw
                // class. Type variables such as T match neither branch, so the search moves on to
                // the next superclass.
                if (type is Class<*> && targetClass.isAssignableFrom(type!!)) {
                    return type
                } else if (type is ParameterizedType) {
                    if (type.rawType is Class<*> && targetClass.isAssignableFrom(
                            (type!!.rawType as Class<*>?)!!
                        )
                    ) {
                        return type.rawType as Class<*>?
                    }
                }
            }
        }
        return null
    }

    @JvmStatic
    fun findTypeArgument(myselfClass: Class<*>?, targetClass: Class<*>): Class<*>? {
        var targetClass: Class<*>? = targetClass
        var typeArgument: Class<*>? = null
        var currentClass = myselfClass
        // For class A : Base<Foo, Bar>, where Foo is not a Bar, and target Bar, the first pass
        // returns Bar. A null start class or no match anywhere in the chain yields null.
        while (typeArgument == null && currentClass != null) {
            typeArgument = findDirectTypeArgument(currentClass, targetClass!!)
            currentClass = currentClass.superclass
        }
        return typeArgument
    }
}
