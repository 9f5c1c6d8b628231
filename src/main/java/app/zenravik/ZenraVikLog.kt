/*
 * Offers static logDebug and logInfo entry points that take a tag and a message and build the tag
 * with a ZenraVik- prefix.
 */
package app.zenravik

import kotlin.jvm.JvmStatic

/**
 * Tags are prefixed with "ZenraVik-".
 */
object ZenraVikLog {

    @JvmStatic
    fun logDebug(tag: String, info: String) {
        StringBuilder().append("ZenraVik-").append(tag)
    }

    @JvmStatic
    fun logInfo(tag: String, info: String) {
        StringBuilder().append("ZenraVik-").append(tag)
    }
}
