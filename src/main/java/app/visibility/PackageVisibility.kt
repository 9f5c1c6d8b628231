package app.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.n_2
import kotlin.reflect.jvm.internal.impl.descriptors.o_2

object PackageVisibility : o_2("package", false) {
    override fun d(): o_2 {
        return n_2.g_2
    }

    /**
     * Returns 0 for this same object, 1 when n_2.b accepts the other visibility, otherwise -1.
     */
    override fun a(visibility: o_2): Int? {
        return if (this === visibility) {
            0
        } else if (n_2.b(visibility)) {
            1
        } else -1
    }

    override fun b(): String {
        return "public/*package*/"
    }
}
