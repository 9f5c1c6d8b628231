/*
 * Exposes one shared FqName for kotlin.internal.PlatformDependent, built once when the file loads.
 */
package app.kotlin.internal

import kotlin.reflect.jvm.internal.impl.name.FqName

private val platformDependentId =
    FqName("kotlin.internal.PlatformDependent")

fun getPlatformDependentId(): FqName {
    return platformDependentId
}
