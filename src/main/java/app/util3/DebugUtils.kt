/*
 * Mirrors the debug flag given to AppUtils.init, so it reads false until init has run.
 */
package app.util3

object DebugUtils {
    /**
     * 是否是debug模式
     */
    @JvmStatic
    val isDebugMode: Boolean
        get() = AppUtils.debug
}
