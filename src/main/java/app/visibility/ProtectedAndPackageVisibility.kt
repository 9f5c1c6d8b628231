package app.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.n_2
import kotlin.reflect.jvm.internal.impl.descriptors.o_2

object ProtectedAndPackageVisibility : o_2("protected_and_package", true) {
    override fun d(): o_2 {
        return n_2.g_2
    }

    override fun a(visibility: o_2): Int? {
        return if (this == visibility) {
            0
        } else if (visibility === n_2.b_2) {
            null
        } else if (n_2.b(visibility)) {
            1
        } else -1
    }

    override fun b(): String {
        return "protected/*protected and package*/"
    }
}
