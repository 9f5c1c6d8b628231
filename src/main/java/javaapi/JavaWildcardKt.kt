/*
 * Tells whether a Java type is a bounded "? super" wildcard: a wildcard that has a bound and is
 * not extends.
 */
package javaapi

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaType
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaWildcardType

fun isSuperWildcard(type: JavaType?): Boolean {
    val wildcard = type as? JavaWildcardType
    return wildcard != null && wildcard.bound != null && !wildcard.isExtends
}
