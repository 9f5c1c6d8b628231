/*
 * Implements SamConversionResolver, keeping the given SAM-with-receiver resolvers and a cache
 * created by the supplied StorageManager.
 */
package app.sam

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.sam.SamConversionResolver
import kotlin.reflect.jvm.internal.impl.storage.CacheWithNullableValues
import kotlin.reflect.jvm.internal.impl.storage.StorageManager
import kotlin.reflect.jvm.internal.impl.types.SimpleType

class SamConversionResolverImpl(
    storageManager: StorageManager,
    private val samWithReceiverResolvers: Iterable<Any>
) : SamConversionResolver {

    /**
     * The cache allows nullable values, so a descriptor can map to null as a stored result.
     */
    private val resolverCache: CacheWithNullableValues<ClassDescriptor, SimpleType> =
        storageManager.createCacheWithNullableValues<ClassDescriptor, SimpleType>()

}
