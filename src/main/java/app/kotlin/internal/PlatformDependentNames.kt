package app.kotlin.internal

import kotlin.reflect.jvm.internal.impl.name.c_2

/**
 * Built once when the file loads and shared by every call.
 */
private val platformDependentId =
    c_2("kotlin.internal.PlatformDependent")

fun getPlatformDependentId(): c_2 {
    return platformDependentId
}
