/*
 * Represents a class's own implicit receiver in Kotlin's internal descriptor model. It wraps one
 * ClassDescriptor, reports that descriptor's default type as its type, and prints as
 * "Class{type}".
 */
package app.descriptor

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ImplicitReceiver
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ThisClassReceiver
import kotlin.reflect.jvm.internal.impl.types.SimpleType

open class ClassDescriptorReceiver(
    classDescriptor: ClassDescriptor,
    originalReceiver: ClassDescriptorReceiver?
) : ImplicitReceiver, ThisClassReceiver {

    private val originalReceiver = originalReceiver ?: this
    private val descriptor: ClassDescriptor = classDescriptor

    override fun getClassDescriptor(): ClassDescriptor = descriptor

    override fun getType(): SimpleType = descriptor.defaultType

    /**
     * Equality and hashCode both depend only on the descriptor. Two receivers for the same class
     * therefore compare equal and hash alike, whatever other argument built them.
     */
    override fun equals(other: Any?): Boolean =
        other is ClassDescriptorReceiver && descriptor == other.getClassDescriptor()

    override fun hashCode(): Int = descriptor.hashCode()

    override fun toString(): String = "Class{${getType()}}"
}
