package app.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.n_2
import kotlin.reflect.jvm.internal.impl.descriptors.o_2

/**
 * Does not override a, so comparisons use the o_2 implementation.
 */
object ProtectedStaticVisibility : o_2("protected_static", true) {
    override fun d(): o_2 {
        return n_2.g_2
    }

    override fun b(): String {
        return "protected/*protected static*/"
    }
}
