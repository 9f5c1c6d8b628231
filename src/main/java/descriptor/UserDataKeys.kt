/*
 * Provides one shared descriptor user-data key; lookups match by identity, so reuse this instance.
 */
package descriptor

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor

object UserDataKeys {
    private val userDataKey = object : CallableDescriptor.UserDataKey<Any> {}

    @JvmStatic
    fun getUserDataKey(): CallableDescriptor.UserDataKey<Any>
            = userDataKey
}
