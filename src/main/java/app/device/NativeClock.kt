/*
 * Exposes a microsecond time value read from native code.
 */
package app.device

import cn.cynevel.insight.log.core.jni.SLogNative

/**
 * Native 层时钟
 */
object NativeClock {
    fun getElapsedMicros(): Long = SLogNative.getMicroSecondTime()
}
