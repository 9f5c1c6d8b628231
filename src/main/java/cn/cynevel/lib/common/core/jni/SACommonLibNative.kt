/*
 * Exposes a native clock call, loading the sacommon library on first access.
 */
package cn.cynevel.lib.common.core.jni

object SACommonLibNative {

    init {
        System.loadLibrary("sacommon")
    }

    external fun getMicroSecondTime():Long
}
