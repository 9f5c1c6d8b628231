package app.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

object PackageVisibility : Visibility("package", false) {
    override fun normalize(): Visibility {
        return Visibilities.Protected.INSTANCE
    }

    /**
     * Returns 0 for this same object, 1 when the other visibility is private, otherwise -1.
     */
    override fun compareTo(visibility: Visibility): Int? {
        // Identity, not equals, decides the 0 case, so only this singleton compares as equal.
        return if (this === visibility) {
            0
        } else if (Visibilities.INSTANCE.isPrivate(visibility)) {
            1
        } else -1
    }

    override fun getInternalDisplayName(): String {
        return "public/*package*/"
    }
}
