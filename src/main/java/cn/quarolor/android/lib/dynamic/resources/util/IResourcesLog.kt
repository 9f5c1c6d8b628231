/*
 * Declares a logging contract: three methods take strings, one takes a ResourceException.
 */
package cn.quarolor.android.lib.dynamic.resources.util

/**
 * 插件资源错误日志
 */
interface IResourcesLog {
    fun i(msg: String)
    fun d(msg: String)
    fun w(msg: String)
    fun e(e: ResourceException)
}
