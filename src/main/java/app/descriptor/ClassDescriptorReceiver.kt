package app.descriptor

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ImplicitReceiver
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ThisClassReceiver
import kotlin.reflect.jvm.internal.impl.types.SimpleType

open class ClassDescriptorReceiver(
    final override val classDescriptor: ClassDescriptor,
    originalReceiver: ClassDescriptorReceiver?
) : ImplicitReceiver, ThisClassReceiver {

    /**
     * A null originalReceiver makes this receiver its own original.
     */
    private val originalReceiver = originalReceiver ?: this
    private val descriptor: ClassDescriptor = classDescriptor

    override fun getType(): SimpleType = classDescriptor.defaultType

    /**
     * Equality and hashCode depend only on classDescriptor, so receivers with different originals
     * compare equal.
     */
    override fun equals(other: Any?): Boolean =
        other is ClassDescriptorReceiver && classDescriptor == other.classDescriptor

    override fun hashCode(): Int = classDescriptor.hashCode()

    override fun toString(): String = "Class{${getType()}}"
}
