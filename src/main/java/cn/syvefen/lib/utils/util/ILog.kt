/*
 * Declares two error-level logging calls, each taking a class name and a message.
 */
package cn.syvefen.lib.utils.util

interface ILog {
    fun logE(clsName: String, msg: String)
    fun logEOnlyPrint(clsName: String, msg: String)
}
