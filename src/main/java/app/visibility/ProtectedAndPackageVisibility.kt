/*
 * Defines a protected-and-package visibility that normalizes to protected. When compared with
 * internal it returns null, meaning no order exists between them.
 */
package app.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

object ProtectedAndPackageVisibility : Visibility("protected_and_package", true) {
    override fun normalize(): Visibility {
        return Visibilities.Protected.INSTANCE
    }

    override fun compareTo(visibility: Visibility): Int? {
        // Here equality uses ==, while PackageVisibility uses identity.
        return if (this == visibility) {
            0
        } else if (visibility === Visibilities.Internal.INSTANCE) {
            null
        } else if (Visibilities.INSTANCE.isPrivate(visibility)) {
            1
        } else -1
    }

    override fun getInternalDisplayName(): String {
        return "protected/*protected and package*/"
    }
}
